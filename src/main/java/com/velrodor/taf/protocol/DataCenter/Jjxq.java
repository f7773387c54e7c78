/*
 * Jjxq holds four string fields and an array of JjxqInfo entries and moves them to and from the
 * JCE tagged binary format. readFrom fills the fields from tags 0 to 4 between beginRead and
 * endRead, and writeTo emits the same tags in the same order, so the tag numbers in both methods
 * must stay in step for peers to agree. The static block builds a one-element JjxqInfo array that
 * readFrom passes to readArray as the template for tag 4.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Jjxq extends JceStruct {
    static JjxqInfo[] cache_vJjxqInfoList;
    public String sTradeDate = "";
    public String sJjjs = "";
    public String sJjzs = "";
    public String szzgbb = "";
    public JjxqInfo vJjxqInfoList[] = null;

    public Jjxq() {
    }

    public Jjxq(String sTradeDate, String sJjjs, String sJjzs, String szzgbb, JjxqInfo[] vJjxqInfoList) {
        this.sTradeDate = sTradeDate;
        this.sJjjs = sJjjs;
        this.sJjzs = sJjzs;
        this.szzgbb = szzgbb;
        this.vJjxqInfoList = vJjxqInfoList;
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.sTradeDate = _jd.readString(0, false);
        this.sJjjs = _jd.readString(1, false);
        this.sJjzs = _jd.readString(2, false);
        this.szzgbb = _jd.readString(3, false);
        this.vJjxqInfoList = _jd.readArray(cache_vJjxqInfoList, 4, false);
        // The precision that endRead returns is stored so that a later writeTo can hand it back to
        // the encoder before any value is written.
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.sTradeDate != null) {
            _je.writeString(this.sTradeDate, 0);
        }

        if (this.sJjjs != null) {
            _je.writeString(this.sJjjs, 1);
        }

        if (this.sJjzs != null) {
            _je.writeString(this.sJjzs, 2);
        }

        if (this.szzgbb != null) {
            _je.writeString(this.szzgbb, 3);
        }

        // A null array leaves tag 4 out entirely rather than writing an empty list, and null
        // strings drop tags 0 to 3 the same way.
        if (this.vJjxqInfoList != null) {
            _je.writeArray(this.vJjxqInfoList, 4);
        }
        _je.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vJjxqInfoList = new JjxqInfo[1];
        cache_vJjxqInfoList[0] = new JjxqInfo();
    }
}
