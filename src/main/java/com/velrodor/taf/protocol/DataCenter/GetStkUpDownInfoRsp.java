/*
 * Carries a response of a result code, an error message and an array of StkUpDownMarkInfo under
 * tags 0 to 2. readFrom fills them in that order and keeps the decoder's precision flag, and
 * writeTo restores the flag and writes the code first, then whichever of the message and the array
 * are not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkUpDownInfoRsp extends JceStruct {
    static StkUpDownMarkInfo[] cache_vDataList;
    public int iRet = 0;
    public String sErrorMsg = "";
    public StkUpDownMarkInfo[] vDataList = null;

    static {

        // One-element array holding a new StkUpDownMarkInfo, created once per class load and
        // passed to readArray for tag 2.
        cache_vDataList = new StkUpDownMarkInfo[1];
        StkUpDownMarkInfo info = new StkUpDownMarkInfo();
        cache_vDataList[0] = info;
    }

    public GetStkUpDownInfoRsp() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The current iRet is passed as the first argument, so a fresh object passes 0.
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sErrorMsg = decoder.readString(1, false);
        this.vDataList = decoder.readArray(cache_vDataList, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // iRet is always written, even when it is 0, while sErrorMsg and vDataList are skipped
        // when null.
        encoder.writeInt(this.iRet, 0);
        if(this.sErrorMsg != null) {
            encoder.writeString(this.sErrorMsg, 1);
        }

        if(this.vDataList != null) {
            encoder.writeArray(this.vDataList, 2);
        }

        encoder.endWrite();
    }

    public GetStkUpDownInfoRsp(int iRet, String sErrorMsg, StkUpDownMarkInfo[] vDataList) {
        this.iRet = iRet;
        this.sErrorMsg = sErrorMsg;
        this.vDataList = vDataList;
    }
}
