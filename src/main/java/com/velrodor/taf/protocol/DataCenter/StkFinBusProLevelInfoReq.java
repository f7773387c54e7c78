/*
 * Holds a year-step integer and a CommStkReq, mapped to JCE tags 0 and 1. readFrom decodes both,
 * using a shared static CommStkReq prototype for the struct, and keeps the precision flag returned
 * by endRead. writeTo sets that flag, always writes iYearStep, and writes stCommStkReq only if it
 * is not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusProLevelInfoReq extends JceStruct {
    /**
     * Static sample passed to readStruct for tag 1 and shared by all instances.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();

    public int iYearStep;

    public CommStkReq stCommStkReq;

    public StkFinBusProLevelInfoReq() {
        this.iYearStep = 0;
        this.stCommStkReq = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder input) {
        input.beginRead();
        this.iYearStep = input.readInt(this.iYearStep, 0, false);
        this.stCommStkReq = input.readStruct(cache_stCommStkReq, 1, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceEncoder output) {
        output.setDoublePrecision(this._jce_double_precision_);
        output.writeInt(this.iYearStep, 0);
        CommStkReq commStkReq = this.stCommStkReq;
        if (commStkReq != null) {
            output.writeStruct(commStkReq, 1);
        }
        output.endWrite();
    }

    public StkFinBusProLevelInfoReq(int iYearStep, CommStkReq stCommStkReq) {
        this.iYearStep = iYearStep;
        this.stCommStkReq = stCommStkReq;
    }
}
