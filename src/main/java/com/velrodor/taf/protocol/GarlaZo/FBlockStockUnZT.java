/*
 * Holds a flat stock record of a market id, a code and four doubles, which writeTo writes as tags
 * 0 to 5 and readFrom reads back in the same order. All fields are primitives or a String, so the
 * class keeps no static cache_ samples. The double precision used by writeTo is the one that the
 * last readFrom stored from endRead.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FBlockStockUnZT extends JceStruct {
    public int iMarket;
    public String sCode;
    public double dUpSpeed;
    public double dTurnOver;
    public double dLTValue;
    public double dChgRatio;

    public FBlockStockUnZT() {
        this.iMarket = 0;
        this.sCode = "";
        this.dUpSpeed = 0.0D;
        this.dTurnOver = 0.0D;
        this.dLTValue = 0.0D;
        this.dChgRatio = 0.0D;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Set first so that the four doubles at tags 2 to 5 are all written with the object's
        // stored precision.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iMarket, 0);
        // sCode is the only reference field, so it is the only tag that can be missing from the
        // output: a null string drops tag 1, while tags 0 and 2 to 5 are always written.
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 1);
        }

        encoder.writeDouble(this.dUpSpeed, 2);
        encoder.writeDouble(this.dTurnOver, 3);
        encoder.writeDouble(this.dLTValue, 4);
        encoder.writeDouble(this.dChgRatio, 5);
        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Tags are read in the same ascending order that writeTo uses, 0 through 5, each with the
        // current field value and a false flag.
        this.iMarket = decoder.readInt(this.iMarket, 0, false);
        this.sCode = decoder.readString(1, false);
        this.dUpSpeed = decoder.readDouble(this.dUpSpeed, 2, false);
        this.dTurnOver = decoder.readDouble(this.dTurnOver, 3, false);
        this.dLTValue = decoder.readDouble(this.dLTValue, 4, false);
        this.dChgRatio = decoder.readDouble(this.dChgRatio, 5, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    /**
     * Each field is set to its default and then to the argument; a null sCode passed here means
     * writeTo later leaves tag 1 out.
     */
    public FBlockStockUnZT(int iMarket, String sCode, double dUpSpeed, double dTurnOver, double dLTValue, double dChgRatio) {
        this.iMarket = 0;
        this.sCode = "";
        this.dUpSpeed = 0.0D;
        this.dTurnOver = 0.0D;
        this.dLTValue = 0.0D;
        this.dChgRatio = 0.0D;
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.dUpSpeed = dUpSpeed;
        this.dTurnOver = dTurnOver;
        this.dLTValue = dLTValue;
        this.dChgRatio = dChgRatio;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
