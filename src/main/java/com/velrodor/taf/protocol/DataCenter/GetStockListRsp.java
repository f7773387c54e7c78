/*
 * Carries a response of a result code, a message and an array of PureStockInfo under tags 0 to 2,
 * and converts it to and from JCE. readFrom fills the fields in tag order and keeps the precision
 * flag from endRead, and writeTo restores the flag before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockListRsp extends JceStruct {
    static PureStockInfo[] cache_vList;
    public int iRet = 0;
    public String sMsg = "";
    public PureStockInfo[] vList = null;

    static {

        // One-element array holding a new PureStockInfo, created once per class load and passed to
        // readArray for tag 2.
        cache_vList = new PureStockInfo[1];
        PureStockInfo info = new PureStockInfo();
        cache_vList[0] = info;
    }

    public GetStockListRsp() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sMsg = decoder.readString(1, false);
        this.vList = decoder.readArray(cache_vList, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // iRet is written even when it is 0, while sMsg and vList are each skipped when null.
        encoder.writeInt(this.iRet, 0);
        if(this.sMsg != null) {
            encoder.writeString(this.sMsg, 1);
        }

        if(this.vList != null) {
            encoder.writeArray(this.vList, 2);
        }

        encoder.endWrite();
    }

    public GetStockListRsp(int iRet, String sMsg, PureStockInfo[] vList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
    }
}
