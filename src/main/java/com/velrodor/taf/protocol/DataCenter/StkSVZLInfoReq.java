/*
 * Request with an integer step value and a nested CommStkReq, encoded at JCE tags 0 and 1.
 * iDateStep is written every time and stCommStkReq only when non-null. readFrom reads them back in
 * the same order and saves endRead's precision for the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkSVZLInfoReq extends JceStruct {
    public int iDateStep;
    public CommStkReq stCommStkReq;
    /**
     * Sample CommStkReq passed to readStruct for tag 1, created once in the static block.
     */
    static CommStkReq cache_stCommStkReq;
    public StkSVZLInfoReq() {
        this.iDateStep = 0;
        // A default instance leaves stCommStkReq null, so encoding it writes tag 0 only.
        this.stCommStkReq = null;
    }
    public StkSVZLInfoReq(int iDateStep, CommStkReq stCommStkReq) {
        this.iDateStep = iDateStep;
        this.stCommStkReq = stCommStkReq;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iDateStep = decoder.readInt(this.iDateStep, 0, false);
        this.stCommStkReq = decoder.readStruct(StkSVZLInfoReq.cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iDateStep, 0);
        if (null != this.stCommStkReq) {
            encoder.writeStruct(this.stCommStkReq, 1);
        }
        encoder.endWrite();
    }
    
    static {
        StkSVZLInfoReq.cache_stCommStkReq = new CommStkReq();
    }
}
