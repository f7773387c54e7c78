/*
 * Request carrying an integer step value and a nested CommStkReq at JCE tags 0 and 1. writeTo
 * writes iRecoStep every time and stCommStkReq only when non-null, after handing the encoder the
 * precision that readFrom saved from endRead. readFrom reads both tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkReleConcInfoReq extends JceStruct {
    public int iRecoStep;
    public CommStkReq stCommStkReq;
    /**
     * Sample CommStkReq for readStruct at tag 1; made once in the static block and reused on every
     * read.
     */
    static CommStkReq cache_stCommStkReq;
    public StkReleConcInfoReq() {
        this.iRecoStep = 0;
        this.stCommStkReq = null;
    }
    public StkReleConcInfoReq(int iRecoStep, CommStkReq stCommStkReq) {
        this.iRecoStep = iRecoStep;
        this.stCommStkReq = stCommStkReq;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iRecoStep = decoder.readInt(this.iRecoStep, 0, false);
        this.stCommStkReq = decoder.readStruct(StkReleConcInfoReq.cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRecoStep, 0);
        if (null != this.stCommStkReq) {
            encoder.writeStruct(this.stCommStkReq, 1);
        }
        encoder.endWrite();
    }
    
    static {
        StkReleConcInfoReq.cache_stCommStkReq = new CommStkReq();
    }
}
