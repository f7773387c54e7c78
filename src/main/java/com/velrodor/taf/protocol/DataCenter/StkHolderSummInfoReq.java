/*
 * Holds a request with an end date, an integer quarter step and a nested common request struct,
 * mapped onto JCE tags 0, 1 and 2. Decode and encode process the three tags in the same order;
 * encode skips a null date or null nested struct.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkHolderSummInfoReq extends JceStruct {
    /**
     * A static instance passed to readStruct for tag 2, shared by every object of this class.
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();
    public String sEndDate;
    public CommStkReq stCommStkReq;
    public int iQuarterStep;

    /**
     * stCommStkReq starts null, so a default request encodes only tags 0 and 1.
     */
    public StkHolderSummInfoReq() {
        this.sEndDate = "";
        this.iQuarterStep = 0;
        this.stCommStkReq = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sEndDate = decoder.readString(0, false);
        // Passing iQuarterStep in keeps its current value when tag 1 is absent from the stream.
        this.iQuarterStep = decoder.readInt(this.iQuarterStep, 1, false);
        this.stCommStkReq = decoder.readStruct(cache_stCommStkReq, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sEndDate != null) {
            encoder.writeString(this.sEndDate, 0);
        }

        // Always written, even when it is 0.
        encoder.writeInt(this.iQuarterStep, 1);
        if (this.stCommStkReq != null) {
            encoder.writeStruct(this.stCommStkReq, 2);
        }

        encoder.endWrite();
    }

    /**
     * Stores the nested request by reference.
     */
    public StkHolderSummInfoReq(String sEndDate, int iQuarterStep, CommStkReq stCommStkReq) {
        this.sEndDate = sEndDate;
        this.iQuarterStep = iQuarterStep;
        this.stCommStkReq = stCommStkReq;
    }
}
