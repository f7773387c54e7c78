/*
 * Carries a request of a business id, a StkInfo and an int date range under tags 0, 1 and 2, and
 * converts it to and from the JCE encoding. readFrom keeps the precision flag from endRead, and
 * writeTo sets it on the encoder before any field is written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkLhbDateListReq extends JceStruct {
    static StkInfo cache_stkInfo;
    static int cache_iDateRange;
    public String sBusId = "";
    public StkInfo stkInfo = null;
    public int iDateRange = 0;

    static {

        // Created once per class load and passed to readStruct for tag 1, so decoding does not
        // build a new StkInfo argument each time.
        cache_stkInfo = new StkInfo();
        cache_iDateRange = 0;
    }

    public GetStkLhbDateListReq() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {}

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        this.stkInfo = decoder.readStruct(cache_stkInfo, 1, false);
        // The tags must match writeTo field for field, and here iDateRange is tag 2, unlike
        // GetStkOnListDataReq, where it is tag 1.
        this.iDateRange = decoder.readInt(this.iDateRange, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.sBusId != null) {
            encoder.writeString(this.sBusId, 0);
        }

        if(this.stkInfo != null) {
            encoder.writeStruct(this.stkInfo, 1);
        }

        // Written unconditionally, so a range of 0 is still sent as tag 2.
        encoder.writeInt(this.iDateRange, 2);
        encoder.endWrite();
    }

    public GetStkLhbDateListReq(String sBusId, StkInfo stkInfo, int iDateRange) {
        this.sBusId = sBusId;
        this.stkInfo = stkInfo;
        this.iDateRange = iDateRange;
    }
}
