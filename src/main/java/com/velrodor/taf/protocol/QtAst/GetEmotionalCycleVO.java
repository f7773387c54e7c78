/*
 * Holds one dated record as a JCE struct: an int date at tag 0, a double emotion at tag 1, and two
 * string arrays at tags 2 and 3. readFrom decodes all four as tags that are not required and saves
 * the decoder's double precision. writeTo reapplies that precision before writing emotion.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetEmotionalCycleVO extends JceStruct {
    static String[] cache_stockList;
    static String[] cache_blockList;
    public int date;
    public double emotion;
    public String[] stockList;
    public String[] blockList;

    public GetEmotionalCycleVO() {
        this.date = 0;
        this.emotion = 0.0D;
        this.stockList = null;
        this.blockList = null;
    }

    public GetEmotionalCycleVO(int date, double emotion, String[] stockList, String[] blockList) {
        this.date = date;
        this.emotion = emotion;
        this.stockList = stockList;
        this.blockList = blockList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.date = _is.readInt(this.date, 0, false);
        this.emotion = _is.readDouble(this.emotion, 1, false);
        // Each string array is read through its own one-element cache, built in the static block
        // below.
        this.stockList = _is.readStringArray(cache_stockList, 2, false);
        this.blockList = _is.readStringArray(cache_blockList, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.date, 0);
        _os.writeDouble(this.emotion, 1);
        // A null stockList or blockList drops tag 2 or tag 3. date and emotion are always written,
        // zeros included.
        if (this.stockList != null) {
            _os.writeArray(this.stockList, 2);
        }

        if (this.blockList != null) {
            _os.writeArray(this.blockList, 3);
        }
        _os.endWrite();
    }

    static {
        cache_stockList = new String[1];
        cache_stockList[0] = "";
        cache_blockList = new String[1];
        cache_blockList[0] = "";
    }
}
