/*
 * Carries a market int, a stock code and a content string on tags 0 to 2. It is the only record in
 * this set that reads every tag with the flag set to true and has no null checks in writeTo, so
 * all three fields are written unconditionally.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RiskStock extends JceStruct {
    public int iMarket;
    public String sStockCode;
    public String sContent;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iMarket = decoder.readInt(this.iMarket, 0, true);
        this.sStockCode = decoder.readString(1, true);
        this.sContent = decoder.readString(2, true);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iMarket, 0);
        encoder.writeString(this.sStockCode, 1);
        encoder.writeString(this.sContent, 2);
        encoder.endWrite();
    }

    /**
     * The no-arg constructor gives empty strings, so a fresh object passes non-null values to both
     * writeString calls.
     */
    public RiskStock() {
        this.iMarket = 0;
        this.sStockCode = "";
        this.sContent = "";
    }

    public RiskStock(int iMarket, String sStockCode, String sContent) {
        this.iMarket = 0;
        this.sStockCode = "";
        this.sContent = "";
        this.iMarket = iMarket;
        this.sStockCode = sStockCode;
        this.sContent = sContent;
    }
}
