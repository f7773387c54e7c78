/*
 * Carries a request of a business id under tag 0 and a StkInfo under tag 1. readFrom decodes both
 * and saves the decoder's precision flag, and writeTo restores that flag and writes only the
 * fields that are not null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkHisStrategyReq extends JceStruct {
    static StkInfo cache_stkInfo;
    public String sBusId = "";
    public StkInfo stkInfo = null;

    static {

        cache_stkInfo = new StkInfo();
    }

    public GetStkHisStrategyReq() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Both reads pass false as the last argument, the same flag used for every field in these
        // types.
        this.sBusId = decoder.readString(0, false);
        this.stkInfo = decoder.readStruct(cache_stkInfo, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // The constructor with arguments can store a null sBusId, and this check then drops tag 0
        // from the output instead of writing it.
        if(this.sBusId != null) {
            encoder.writeString(this.sBusId, 0);
        }

        if(this.stkInfo != null) {
            encoder.writeStruct(this.stkInfo, 1);
        }

        encoder.endWrite();
    }

    public GetStkHisStrategyReq(String sBusId, StkInfo stkInfo) {
        this.sBusId = sBusId;
        this.stkInfo = stkInfo;
    }
}
