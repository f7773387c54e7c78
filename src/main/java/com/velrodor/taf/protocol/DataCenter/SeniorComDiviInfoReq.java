/*
 * Request struct combining an int iRecoStep on tag 0 with a nested CommStkReq on tag 1. writeTo
 * writes the nested struct only when it is non-null. readFrom decodes it using a shared blank
 * CommStkReq as the template for readStruct.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeniorComDiviInfoReq extends JceStruct {
    /**
     * One blank CommStkReq, shared by all instances and passed to readStruct as its template.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();
    public int iRecoStep;
    public CommStkReq stCommStkReq;

    /**
     * stCommStkReq starts null, so a default-built request encodes only tag 0.
     */
    public SeniorComDiviInfoReq() {
        this.iRecoStep = 0;
        this.stCommStkReq = null;
    }

    public SeniorComDiviInfoReq(int iRecoStep, CommStkReq stCommStkReq) {
        this.iRecoStep = 0;
        this.stCommStkReq = null;
        this.iRecoStep = iRecoStep;
        this.stCommStkReq = stCommStkReq;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRecoStep, 0);
        CommStkReq stCommStkReq = this.stCommStkReq;
        if (stCommStkReq != null) {
            jceEncoder.writeStruct(stCommStkReq, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRecoStep = jceDecoder.readInt(this.iRecoStep, 0, false);
        this.stCommStkReq = jceDecoder.readStruct(cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
