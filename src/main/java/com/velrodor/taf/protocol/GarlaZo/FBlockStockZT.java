/*
 * Holds one stock's record of a market id, a code and several int, long and double values, encoded
 * as tags 0 to 9. writeTo writes the tags in ascending order and readFrom reads them back in that
 * same order. sCode is the only field that can be left out, when it is null, and the precision
 * stored from endRead is the one that writeTo hands back to the encoder.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBlockStockZT extends JceStruct {
    public int iMarket;
    public String sCode;
    public int iZTTime;
    public int eType;
    public int iConNum;
    public long lLastZTVol;
    public double dLastZTRatio;
    public int iLastZTTime;
    public double dLTValue;
    public int iOpenNum;
    static int cache_eType;

    /**
     * sCode starts as an empty string rather than null, so a fresh instance writes all ten tags.
     */
    public FBlockStockZT() {
        this.iMarket = 0;
        this.sCode = "";
        this.iZTTime = 0;
        this.eType = 0;
        this.iConNum = 0;
        this.lLastZTVol = 0L;
        this.dLastZTRatio = 0.0D;
        this.iLastZTTime = 0;
        this.dLTValue = 0.0D;
        this.iOpenNum = 0;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iMarket, 0);
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 1);
        }

        // Tags 2 to 9 are primitives and are always written; lLastZTVol at tag 5 goes through
        // writeLong, so its full 64-bit value is passed to the encoder.
        encoder.writeInt(this.iZTTime, 2);
        encoder.writeInt(this.eType, 3);
        encoder.writeInt(this.iConNum, 4);
        encoder.writeLong(this.lLastZTVol, 5);
        encoder.writeDouble(this.dLastZTRatio, 6);
        encoder.writeInt(this.iLastZTTime, 7);
        encoder.writeDouble(this.dLTValue, 8);
        encoder.writeInt(this.iOpenNum, 9);
        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Each read pairs a tag with the matching type used in writeTo; reading tag 5 with readInt
        // instead of readLong would not match how it was written.
        this.iMarket = decoder.readInt(this.iMarket, 0, false);
        this.sCode = decoder.readString(1, false);
        this.iZTTime = decoder.readInt(this.iZTTime, 2, false);
        // eType is read as a plain int without any sample object, the same way it is written at
        // tag 3.
        this.eType = decoder.readInt(this.eType, 3, false);
        this.iConNum = decoder.readInt(this.iConNum, 4, false);
        this.lLastZTVol = decoder.readLong(this.lLastZTVol, 5, false);
        this.dLastZTRatio = decoder.readDouble(this.dLastZTRatio, 6, false);
        this.iLastZTTime = decoder.readInt(this.iLastZTTime, 7, false);
        this.dLTValue = decoder.readDouble(this.dLTValue, 8, false);
        this.iOpenNum = decoder.readInt(this.iOpenNum, 9, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    /**
     * Every field is set to its default and then replaced by the matching argument; int and long
     * values are stored as given, without any range check.
     */
    public FBlockStockZT(int iMarket, String sCode, int iZTTime, int eType, int iConNum, long lLastZTVol, double dLastZTRatio, int iLastZTTime, double dLTValue, int iOpenNum) {
        this.iMarket = 0;
        this.sCode = "";
        this.iZTTime = 0;
        this.eType = 0;
        this.iConNum = 0;
        this.lLastZTVol = 0L;
        this.dLastZTRatio = 0.0D;
        this.iLastZTTime = 0;
        this.dLTValue = 0.0D;
        this.iOpenNum = 0;
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTTime = iZTTime;
        this.eType = eType;
        this.iConNum = iConNum;
        this.lLastZTVol = lLastZTVol;
        this.dLastZTRatio = dLastZTRatio;
        this.iLastZTTime = iLastZTTime;
        this.dLTValue = dLTValue;
        this.iOpenNum = iOpenNum;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
