/*
 * Wraps the reply to the circulating-shareholder request: a return code at tag 0, an array of
 * StkCirHolderInfo rows at tag 1 and an error message at tag 2. readFrom decodes these in tag
 * order. writeTo writes the return code unconditionally but writes the array and the message only
 * when they are non-null. A static one-element array, filled with an empty row by the static
 * block, is the sample passed to readArray.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 流通股东信息-rsp
 */
public final class StkCirHolderInfoRsp extends JceStruct {
    /**
     * 返回码
     */
    public int iRet = 0;
    /**
     * 股东信息
     */
    static StkCirHolderInfo[] cache_vStkCirHolderInfo = new StkCirHolderInfo[1];
    /**
     * Null by default, so tag 1 stays out of the encoding until a list is assigned or decoded.
     */
    public StkCirHolderInfo[] vStkCirHolderInfo = null;
    /**
     * 错误信息
     */
    public String sErrorMsg = "";

    public StkCirHolderInfoRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        // readArray is given the static sample array, and whatever it returns, including null,
        // becomes the field's value.
        this.vStkCirHolderInfo = jceDecoder.readArray(cache_vStkCirHolderInfo, 1, false);
        this.sErrorMsg = jceDecoder.readString(2, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // The return code is a primitive with no null state, so tag 0 is present even when both
        // other tags are omitted.
        jceEncoder.writeInt(this.iRet, 0);

        if (this.vStkCirHolderInfo != null) {
            jceEncoder.writeArray(this.vStkCirHolderInfo, 1);
        }

        if (this.sErrorMsg != null) {
            jceEncoder.writeString(this.sErrorMsg, 2);
        }

        jceEncoder.endWrite();
    }

    public StkCirHolderInfoRsp(int i, StkCirHolderInfo[] stkCirHolderInfoArr, String str) {
        this.iRet = i;
        this.vStkCirHolderInfo = stkCirHolderInfoArr;
        this.sErrorMsg = str;
    }

    static {
        // Puts an empty StkCirHolderInfo into the sample's single slot when the class initialises.
        cache_vStkCirHolderInfo[0] = new StkCirHolderInfo();
    }
}
