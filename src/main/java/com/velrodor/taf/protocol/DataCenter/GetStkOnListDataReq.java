/*
 * Carries a request of a business id, a date range, a StkInfo and two boolean switches, and
 * converts it to and from the JCE form. readFrom and writeTo go through tags 0 to 4 in the same
 * order, and the precision flag from endRead is reapplied by writeTo before any field is written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkOnListDataReq extends JceStruct {
    static StkInfo cache_stkInfo;
    static int cache_iDateRange;
    public String sBusId = "";
    public int iDateRange = 0;
    public StkInfo stkInfo = null;
    /**
     * Starts as true, unlike bNeedStkShortName, so the no-argument constructor requests the buy
     * and sell list by default.
     */
    public boolean bNeedBuySellList = true;
    public boolean bNeedStkShortName = false;

    static {

        cache_stkInfo = new StkInfo();
        cache_iDateRange = 0;
    }

    /**
     * Leaves the field defaults: empty sBusId, range 0, null stkInfo, bNeedBuySellList true and
     * bNeedStkShortName false.
     */
    public GetStkOnListDataReq() {


    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        this.iDateRange = decoder.readInt(this.iDateRange, 1, false);
        this.stkInfo = decoder.readStruct(cache_stkInfo, 2, false);
        // The current field value is passed in first, so a fresh object passes true here and false
        // on the next line.
        this.bNeedBuySellList = decoder.readBoolean(this.bNeedBuySellList, 3, false);
        this.bNeedStkShortName = decoder.readBoolean(this.bNeedStkShortName, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.sBusId != null) {
            encoder.writeString(this.sBusId, 0);
        }

        // Here iDateRange takes tag 1 and stkInfo takes tag 2, the reverse of
        // GetStkLhbDateListReq, and the numbers must stay in step with readFrom.
        encoder.writeInt(this.iDateRange, 1);
        if(this.stkInfo != null) {
            encoder.writeStruct(this.stkInfo, 2);
        }

        // Both booleans are written unconditionally, so false values are still present as tags 3
        // and 4.
        encoder.writeBoolean(this.bNeedBuySellList, 3);
        encoder.writeBoolean(this.bNeedStkShortName, 4);
        encoder.endWrite();
    }

    public GetStkOnListDataReq(String sBusId, int iDateRange, StkInfo stkInfo, boolean bNeedBuySellList, boolean bNeedStkShortName) {
        this.sBusId = sBusId;
        this.iDateRange = iDateRange;
        this.stkInfo = stkInfo;
        this.bNeedBuySellList = bNeedBuySellList;
        this.bNeedStkShortName = bNeedStkShortName;
    }
}
