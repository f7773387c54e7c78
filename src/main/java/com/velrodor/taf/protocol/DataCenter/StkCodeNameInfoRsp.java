/*
 * Wraps the reply to the batch code-to-name lookup: a return code at tag 0, an array of
 * StkCodeName entries at tag 1 and an error message at tag 2. readFrom decodes the three tags in
 * order and keeps endRead's precision flag for the next writeTo. On write, the return code is
 * always emitted, and the list and the message are emitted only when non-null. A static
 * one-element array seeded with an empty StkCodeName is the sample for readArray.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 批量查询代码所对应的名称rsp
 */
public final class StkCodeNameInfoRsp extends JceStruct {
    /**
     * 返回码
     */
    public int iRet = 0;
    /**
     * 股票代码与名称列表
     */
    static StkCodeName[] cache_vStkCodeName = new StkCodeName[1];
    /**
     * Null until it is assigned or decoded; while null, writeTo leaves tag 1 out.
     */
    public StkCodeName[] vStkCodeName = null;
    /**
     * 错误信息
     */
    public String sErrorMsg = "";

    public StkCodeNameInfoRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        // Passes the static sample array, whose only element is set in the static block, and
        // stores what readArray returns.
        this.vStkCodeName = jceDecoder.readArray(cache_vStkCodeName, 1, false);
        this.sErrorMsg = jceDecoder.readString(2, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // Written before the optional tags so the encoded tags run in ascending order, the same
        // order readFrom uses.
        jceEncoder.writeInt(this.iRet, 0);

        if (this.vStkCodeName != null) {
            jceEncoder.writeArray(this.vStkCodeName, 1);
        }

        if (this.sErrorMsg != null) {
            jceEncoder.writeString(this.sErrorMsg, 2);
        }

        jceEncoder.endWrite();
    }

    /**
     * Takes the return code, the list and the message as given, and stores the list by reference
     * without copying it.
     */
    public StkCodeNameInfoRsp(int i, StkCodeName[] stkCodeNameArr, String str) {
        this.iRet = i;
        this.vStkCodeName = stkCodeNameArr;
        this.sErrorMsg = str;
    }

    static {
        // Seeds the sample array with an empty StkCodeName when the class initialises.
        cache_vStkCodeName[0] = new StkCodeName();
    }
}
