/*
 * Wraps the reply to the dividend query: a return code at tag 0, an array of StkComDiviInfo
 * records at tag 1 and an error message at tag 2. readFrom decodes them in tag order. writeTo
 * writes the return code unconditionally and writes the array and the message only when non-null.
 * The static one-element array, filled with an empty record in the static block, is the sample
 * passed to readArray.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 分红配送信息rsp
 */
public final class StkComDiviInfoRsp extends JceStruct {
    /**
     * 返回码
     */
    public int iRet = 0;
    /**
     * 分红配送信息列表
     */
    static StkComDiviInfo[] cache_vStkComDiviInfo = new StkComDiviInfo[1];
    /**
     * Stays null until it is assigned or decoded; while null, tag 1 is omitted on write.
     */
    public StkComDiviInfo[] vStkComDiviInfo = null;
    /**
     * 错误信息
     */
    public String sErrorMsg = "";

    public StkComDiviInfoRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        // Passes the static sample array and stores the array returned by readArray.
        this.vStkComDiviInfo = jceDecoder.readArray(cache_vStkComDiviInfo, 1, false);
        this.sErrorMsg = jceDecoder.readString(2, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // The return code is written first and unconditionally, so tag 0 is present even when both
        // other tags are skipped.
        jceEncoder.writeInt(this.iRet, 0);

        if (this.vStkComDiviInfo != null) {
            jceEncoder.writeArray(this.vStkComDiviInfo, 1);
        }

        if (this.sErrorMsg != null) {
            jceEncoder.writeString(this.sErrorMsg, 2);
        }

        jceEncoder.endWrite();
    }

    /**
     * Stores the list by reference, so changes to the caller's array show up in later writes.
     */
    public StkComDiviInfoRsp(int i, StkComDiviInfo[] stkComDiviInfoArr, String str) {
        this.iRet = i;
        this.vStkComDiviInfo = stkComDiviInfoArr;
        this.sErrorMsg = str;
    }

    static {
        // Puts an empty StkComDiviInfo into the sample's only slot when the class initialises.
        cache_vStkComDiviInfo[0] = new StkComDiviInfo();
    }
}
