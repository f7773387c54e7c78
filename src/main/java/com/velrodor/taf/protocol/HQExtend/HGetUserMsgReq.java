/*
 * Carries a user message request and converts it to and from the JCE tagged encoding with tags 0
 * to 4 in matching order. sUid is written on every call and read with the third argument true,
 * while the defaults give platform 3 and a count of 20.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserMsgReq extends JceStruct {

    public HClientInfo stClient = null;

    public String sUid = "";

    public int ePlatform = 3;

    public long iStart = 0L;

    public int iNum = 20;

    public HGetUserMsgReq() {
    }

    public HGetUserMsgReq(HClientInfo stClient, String sUid, int ePlatform, long iStart, int iNum) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.ePlatform = ePlatform;
        this.iStart = iStart;
        this.iNum = iNum;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.stClient) {
            _os.writeStruct(this.stClient, 0);
        }
        _os.writeString(this.sUid, 1);
        _os.writeInt(this.ePlatform, 2);
        _os.writeLong(this.iStart, 3);
        _os.writeInt(this.iNum, 4);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HClientInfo cache_stClient = new HClientInfo();

    static int cache_ePlatform = 0;

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stClient = _is.readStruct(cache_stClient, 0, false);
        // Tag 1 is the one field whose flag is true; the numeric reads after it pass the field's
        // current value as their first argument.
        this.sUid = _is.readString(1, true);
        this.ePlatform = _is.readInt(this.ePlatform, 2, false);
        this.iStart = _is.readLong(this.iStart, 3, false);
        this.iNum = _is.readInt(this.iNum, 4, false);
        _jce_double_precision_ = _is.endRead();
    }
}
