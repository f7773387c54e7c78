/*
 * Holds a company name and a list of stock strings, moved to and from the tagged codec as tags 0
 * and 1. readFrom reads both with the flag set to false, and writeTo leaves out either field when
 * it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PartnerRelaComp extends JceStruct {
    /**
     * One-element array holding an empty string, filled in the static block before any instance
     * exists, shared by all instances and passed to readStringArray for tag 1.
     */
    static String[] cache_partnerRelaStockList;
    public String sPartnerRelaCompName = "";
    public String[] partnerRelaStockList = null;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sPartnerRelaCompName = decoder.readString(0, false);
        this.partnerRelaStockList = decoder.readStringArray(cache_partnerRelaStockList, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        String str = this.sPartnerRelaCompName;
        if (str != null)
            encoder.writeString(str, 0);
        String[] stockList = this.partnerRelaStockList;
        if (stockList != null)
            encoder.writeArray(stockList, 1);
        encoder.endWrite();
    }

    static {
        String[] stockList = new String[1];
        cache_partnerRelaStockList= stockList;
        stockList[0] = "";
    }

    public PartnerRelaComp() {
    }

    public PartnerRelaComp(String sPartnerRelaCompName, String[] partnerRelaStockList) {
        this.sPartnerRelaCompName = sPartnerRelaCompName;
        this.partnerRelaStockList = partnerRelaStockList;
    }
}
