/*
 * Response that pairs a date int at tag 0 with a ChanceStkInfo array at tag 1. readFrom decodes
 * the array through the shared one-element cache_vList template. writeTo re-encodes both fields
 * and leaves tag 1 out when the array is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetChanceStkListRsp extends JceStruct {
    /**
     * The static block fills this template with a default ChanceStkInfo, so it holds a non-null
     * element when readArray receives it.
     */
    static ChanceStkInfo[] cache_vList = new ChanceStkInfo[1];
    public int iDate;
    public ChanceStkInfo[] vList;

    public GetChanceStkListRsp() {
        this.iDate = 0;
        this.vList = null;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.iDate = _jceInputStream.readInt(this.iDate, 0, false);
        this.vList = _jceInputStream.readArray(cache_vList, 1, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeInt(this.iDate, 0);
        if (this.vList != null) {
            _jceOutputStream.writeArray(this.vList, 1);
        }
        _jceOutputStream.endWrite();
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show up in what writeTo
     * encodes.
     */
    public GetChanceStkListRsp(int iDate, ChanceStkInfo[] vList) {
        this.iDate = iDate;
        this.vList = vList;
    }

    static {
        cache_vList[0] = new ChanceStkInfo();
    }
}
