/*
 * Carries a request made of a business id, a StkInfo and an int date, and converts it to and from
 * the tagged JCE form. readFrom fills the fields from tags 0 to 2 and keeps the decoder's
 * double-precision setting, and writeTo reapplies that setting before it writes the same tags.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkDailyOnListDataReq extends JceStruct {
    /**
     * Built once in the static block and handed to readStruct in readFrom as the StkInfo argument
     * for tag 1.
     */
    static StkInfo cache_stkInfo;
    public String sBusId = "";
    public StkInfo stkInfo = null;
    public int iDate = 0;

    static {

        cache_stkInfo = new StkInfo();
    }

    public GetStkDailyOnListDataReq() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        this.stkInfo = decoder.readStruct(cache_stkInfo, 1, false);
        // The current iDate is passed in as the first argument, so a fresh object passes 0.
        this.iDate = decoder.readInt(this.iDate, 2, false);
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

        // iDate is written even when it is 0, while a null sBusId or stkInfo is left out of the
        // output.
        encoder.writeInt(this.iDate, 2);
        encoder.endWrite();
    }

    public GetStkDailyOnListDataReq(String sBusId, StkInfo stkInfo, int iDate) {
        this.sBusId = sBusId;
        this.stkInfo = stkInfo;
        this.iDate = iDate;
    }
}
