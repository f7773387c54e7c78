/*
 * Request holding an integer step value and a nested CommStkReq, serialized at JCE tags 0 and 1 by
 * writeTo and read back in that order by readFrom. iYearStep is always written, while stCommStkReq
 * is written only when non-null. The precision returned by endRead is saved and replayed to the
 * encoder at the start of writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkProForecastsInfoReq extends JceStruct {
    public int iYearStep;
    public CommStkReq stCommStkReq;
    /**
     * Sample CommStkReq given to readStruct for tag 1, created once in the static block.
     */
    static CommStkReq cache_stCommStkReq;
    public StkProForecastsInfoReq() {
        this.iYearStep = 0;
        this.stCommStkReq = null;
    }
    public StkProForecastsInfoReq(int iYearStep, CommStkReq stCommStkReq) {
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iYearStep = decoder.readInt(this.iYearStep, 0, false);
        this.stCommStkReq = decoder.readStruct(StkProForecastsInfoReq.cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iYearStep, 0);
        if (null != this.stCommStkReq) {
            encoder.writeStruct(this.stCommStkReq, 1);
        }
        encoder.endWrite();
    }
    
    static {
        StkProForecastsInfoReq.cache_stCommStkReq = new CommStkReq();
    }
}
