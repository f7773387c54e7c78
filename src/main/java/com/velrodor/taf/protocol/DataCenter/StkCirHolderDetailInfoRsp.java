/*
 * Wraps the reply to the detailed shareholder query: a return code at tag 0, an array of
 * StkCirHolderDetailInfo rows at tag 1 and an error message at tag 2. readFrom decodes them in
 * that order and writeTo encodes them under the same tags. The array and the message are skipped
 * when null, while the return code is always written. A static one-element array, seeded in the
 * static block, is what readArray receives when the list is decoded.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 流通股东信息-详细数据-rsp
 */
public final class StkCirHolderDetailInfoRsp extends JceStruct {
    /**
     * 返回码
     */
    public int iRet = 0;
    /**
     * 股东信息
     */
    static StkCirHolderDetailInfo[] cache_vStkCirHolderDetailInfo = new StkCirHolderDetailInfo[1];
    /**
     * Starts as null, so a freshly built response emits no tag 1 until an array is assigned or
     * readFrom stores the decoder's result.
     */
    public StkCirHolderDetailInfo[] vStkCirHolderDetailInfo = null;
    /**
     * 错误信息
     */
    public String sErrorMsg = "";

    public StkCirHolderDetailInfoRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        // The static cache array is passed as the element sample, and its single slot is filled by
        // the static block at class initialisation, before any instance exists.
        this.vStkCirHolderDetailInfo = jceDecoder.readArray(cache_vStkCirHolderDetailInfo, 1, false);
        this.sErrorMsg = jceDecoder.readString(2, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Reuses the precision flag captured by the last readFrom; on an instance that was never
        // decoded, this is the inherited field's initial value.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        jceEncoder.writeInt(this.iRet, 0);

        if (this.vStkCirHolderDetailInfo != null) {
            jceEncoder.writeArray(this.vStkCirHolderDetailInfo, 1);
        }

        if (this.sErrorMsg != null) {
            jceEncoder.writeString(this.sErrorMsg, 2);
        }

        jceEncoder.endWrite();
    }

    public StkCirHolderDetailInfoRsp(int i, StkCirHolderDetailInfo[] stkCirHolderDetailInfoArr, String str) {
        this.iRet = i;
        this.vStkCirHolderDetailInfo = stkCirHolderDetailInfoArr;
        this.sErrorMsg = str;
    }

    static {
        // Fills the only slot of the sample array, so readArray is given a real row instance
        // rather than a null element.
        cache_vStkCirHolderDetailInfo[0] = new StkCirHolderDetailInfo();
    }
}
