/*
 * Holds a market, code, name and time, six doubles named for previous close, open, high, low,
 * price and percent, and a status string, under optional tags 1 to 11. It is the map value in
 * SPushQtRec. readFrom and writeTo visit the tags in the same ascending order. The three strings
 * are written only when non-null, while numeric fields are always written, so a default instance
 * emits all 11 tags because its strings start empty.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQtRec extends JceStruct {
    public double fHigh;
    public double fLow;
    public double fOpen;
    public double fPercent;
    public double fPreClose;
    public double fPrice;
    public int iTime;
    /**
     * Initialized fields get their values before the constructor body, so the no-arg constructor
     * only zeroes the fields declared without one.
     */
    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    public String sStatus = "";

    public SQtRec() {
        this.iTime = 0;
        this.fPreClose = 0.0d;
        this.fOpen = 0.0d;
        this.fHigh = 0.0d;
        this.fLow = 0.0d;
        this.fPrice = 0.0d;
        this.fPercent = 0.0d;
    }

    /**
     * Parameters follow tag order 1 to 11.
     */
    public SQtRec(int iMarket, String sCode, String sName, int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, double fPercent, String sStatus) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fPrice = fPrice;
        this.fPercent = fPercent;
        this.sStatus = sStatus;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iMarket = jceDecoder.readInt(this.iMarket, 1, false);
        this.sCode = jceDecoder.readString(2, false);
        this.sName = jceDecoder.readString(3, false);
        this.iTime = jceDecoder.readInt(this.iTime, 4, false);
        // The six doubles sit at consecutive tags 5 to 10; each read passes the current value as
        // the default argument.
        this.fPreClose = jceDecoder.readDouble(this.fPreClose, 5, false);
        this.fOpen = jceDecoder.readDouble(this.fOpen, 6, false);
        this.fHigh = jceDecoder.readDouble(this.fHigh, 7, false);
        this.fLow = jceDecoder.readDouble(this.fLow, 8, false);
        this.fPrice = jceDecoder.readDouble(this.fPrice, 9, false);
        // fPercent is read as a stored value and is not derived from fPrice and fPreClose anywhere
        // in this class.
        this.fPercent = jceDecoder.readDouble(this.fPercent, 10, false);
        this.sStatus = jceDecoder.readString(11, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // The flag set here comes from endRead on the last readFrom, or from the inherited field's
        // initial state if the instance was never read, and it is set before any of the six
        // doubles is written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iMarket, 1);
        String sCode = this.sCode;
        if (sCode != null) {
            jceEncoder.writeString(sCode, 2);
        }
        String sName = this.sName;
        if (sName != null) {
            jceEncoder.writeString(sName, 3);
        }
        jceEncoder.writeInt(this.iTime, 4);
        jceEncoder.writeDouble(this.fPreClose, 5);
        jceEncoder.writeDouble(this.fOpen, 6);
        jceEncoder.writeDouble(this.fHigh, 7);
        jceEncoder.writeDouble(this.fLow, 8);
        jceEncoder.writeDouble(this.fPrice, 9);
        jceEncoder.writeDouble(this.fPercent, 10);
        // Only the null case skips tag 11; an empty status is still written.
        String sStatus = this.sStatus;
        if (sStatus != null) {
            jceEncoder.writeString(sStatus, 11);
        }
        jceEncoder.endWrite();
    }
}
