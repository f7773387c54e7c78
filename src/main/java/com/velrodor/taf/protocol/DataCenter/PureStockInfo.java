/*
 * Carries a stock code, a name, a market int and two doubles on tags 0 to 4, using readDouble and
 * writeDouble for the doubles. writeTo drops a null code or name but always writes iMarket and
 * both doubles. readFrom reads all five tags with the flag set to false.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PureStockInfo extends JceStruct {
    public String sStockCode;
    public String sName;
    public int iMarket;
    public double fHotIndex;
    public double fChgRatio;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sStockCode = decoder.readString(0, false);
        this.sName = decoder.readString(1, false);
        this.iMarket = decoder.readInt(this.iMarket, 2, false);
        // readDouble is given the current fHotIndex, which on a fresh object is the constructor's
        // 0.0D; fChgRatio on tag 4 follows the same pattern.
        this.fHotIndex = decoder.readDouble(this.fHotIndex, 3, false);
        this.fChgRatio = decoder.readDouble(this.fChgRatio, 4, false);
        // endRead's result is kept in _jce_double_precision_ and passed back to setDoublePrecision, so a
        // re-encode uses the same setting.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Set before any field is written, ahead of the two writeDouble calls on tags 3 and 4.
        encoder.setDoublePrecision(this._jce_double_precision_);
        String str = this.sStockCode;
        if (str != null)
            encoder.writeString(str, 0);
        str = this.sName;
        if (str != null)
            encoder.writeString(str, 1);
        encoder.writeInt(this.iMarket, 2);
        encoder.writeDouble(this.fHotIndex, 3);
        encoder.writeDouble(this.fChgRatio, 4);
        encoder.endWrite();
    }

    public PureStockInfo() {
        this.sStockCode = "";
        this.sName = "";
        this.iMarket = 0;
        this.fHotIndex = 0.0D;
        this.fChgRatio = 0.0D;
    }

    public PureStockInfo(String sStockCode, String sName, int iMarket, double fHotIndex, double fChgRatio) {
        // Zero and empty defaults are set first, then every field takes its argument as passed,
        // including null strings that writeTo will omit.
        this.sStockCode = "";
        this.sName = "";
        this.iMarket = 0;
        this.fHotIndex = 0.0D;
        this.fChgRatio = 0.0D;
        this.sStockCode = sStockCode;
        this.sName = sName;
        this.iMarket = iMarket;
        this.fHotIndex = fHotIndex;
        this.fChgRatio = fChgRatio;
    }
}
