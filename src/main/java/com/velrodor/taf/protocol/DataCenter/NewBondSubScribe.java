/*
 * Holds one row of bond and linked-stock figures as eighteen tagged fields, numbered 0 to 17, that
 * writeTo encodes and readFrom decodes in the same ascending order. Ten strings at tags 0 to 4 and
 * 6 to 10 are skipped on write when null. One float sits at tag 5, and seven doubles fill tags 11
 * to 17, all of them written every time. The decoder's precision flag is stored on the object and
 * applied to the encoder before the next write. NewBondSubScribeRsp carries arrays of these rows.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondSubScribe extends JceStruct {
    /**
     * The fields are declared alphabetically, with fSgCeil placed last; the tag numbers in writeTo
     * and readFrom, not this order, fix where each field sits on the wire.
     */
    public double dBondMatu;
    public double dConvPrice;
    public double dCurCoupRate;
    public double dIssSize;
    public double dPremiumRate;
    public double dStockPrice;
    public double dSyqx;
    public String sAppCode;
    public String sAppDate;
    public String sAppShortName;
    public String sCredLevel;
    public String sSecCode;
    public String sSecMarPar;
    public String sSecShortName;
    public String sStockSecCode;
    public String sStockSecMarPar;
    public String sStockSecShortName;
    public float fSgCeil;


    @Override
    public void writeTo(JceEncoder _os) {
        // Applied before any field so that the doubles at tags 11 to 17 are written with the
        // precision carried over from the last readFrom on this object.
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each of the ten strings is guarded the same way: a null leaves its tag out, while the
        // float and the doubles are written unconditionally.
        if (this.sAppDate != null) {
            _os.writeString(this.sAppDate, 0);
        }
        if (this.sAppCode != null) {
            _os.writeString(this.sAppCode, 1);
        }
        if (this.sAppShortName != null) {
            _os.writeString(this.sAppShortName, 2);
        }
        if (this.sSecMarPar != null) {
            _os.writeString(this.sSecMarPar, 3);
        }
        if (this.sCredLevel != null) {
            _os.writeString(this.sCredLevel, 4);
        }
        // The one float sits at tag 5, between the string groups at tags 0 to 4 and 6 to 10;
        // readFrom reads it with readFloat at the same tag.
        _os.writeFloat(this.fSgCeil, 5);
        if (this.sSecCode != null) {
            _os.writeString(this.sSecCode, 6);
        }
        if (this.sSecShortName != null) {
            _os.writeString(this.sSecShortName, 7);
        }
        if (this.sStockSecCode != null) {
            _os.writeString(this.sStockSecCode, 8);
        }
        if (this.sStockSecShortName != null) {
            _os.writeString(this.sStockSecShortName, 9);
        }
        if (this.sStockSecMarPar != null) {
            _os.writeString(this.sStockSecMarPar, 10);
        }
        // Tags 11 to 17 are all doubles, written in the same order that readFrom reads them.
        _os.writeDouble(this.dIssSize, 11);
        _os.writeDouble(this.dConvPrice, 12);
        _os.writeDouble(this.dStockPrice, 13);
        _os.writeDouble(this.dPremiumRate, 14);
        _os.writeDouble(this.dBondMatu, 15);
        _os.writeDouble(this.dSyqx, 16);
        _os.writeDouble(this.dCurCoupRate, 17);
        // Closes the record after tag 17, so every field above falls inside it.
        _os.endWrite();
    }

    /**
     * The body is empty, so calling display appends nothing to the builder.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        // Reads pass required as false throughout, so input missing a tag does not stop the read;
        // the order mirrors writeTo, from 0 to 17.
        _is.beginRead();
        this.sAppDate = _is.readString(0, false);
        this.sAppCode = _is.readString(1, false);
        this.sAppShortName = _is.readString(2, false);
        this.sSecMarPar = _is.readString(3, false);
        this.sCredLevel = _is.readString(4, false);
        this.fSgCeil = _is.readFloat(this.fSgCeil, 5, false);
        this.sSecCode = _is.readString(6, false);
        this.sSecShortName = _is.readString(7, false);
        this.sStockSecCode = _is.readString(8, false);
        this.sStockSecShortName = _is.readString(9, false);
        this.sStockSecMarPar = _is.readString(10, false);
        this.dIssSize = _is.readDouble(this.dIssSize, 11, false);
        this.dConvPrice = _is.readDouble(this.dConvPrice, 12, false);
        this.dStockPrice = _is.readDouble(this.dStockPrice, 13, false);
        this.dPremiumRate = _is.readDouble(this.dPremiumRate, 14, false);
        this.dBondMatu = _is.readDouble(this.dBondMatu, 15, false);
        this.dSyqx = _is.readDouble(this.dSyqx, 16, false);
        this.dCurCoupRate = _is.readDouble(this.dCurCoupRate, 17, false);
        // Keeps the decoder's precision flag so that a later writeTo on this object hands it to
        // setDoublePrecision.
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * Strings default to empty rather than null, so a fresh object writes all 18 tags, for example
     * tag 0 as an empty string and tag 17 as 0.0.
     */
    public NewBondSubScribe() {
        this.sAppDate = "";
        this.sAppCode = "";
        this.sAppShortName = "";
        this.sSecMarPar = "";
        this.sCredLevel = "";
        this.fSgCeil = 0.0f;
        this.sSecCode = "";
        this.sSecShortName = "";
        this.sStockSecCode = "";
        this.sStockSecShortName = "";
        this.sStockSecMarPar = "";
        this.dIssSize = 0.0d;
        this.dConvPrice = 0.0d;
        this.dStockPrice = 0.0d;
        this.dPremiumRate = 0.0d;
        this.dBondMatu = 0.0d;
        this.dSyqx = 0.0d;
        this.dCurCoupRate = 0.0d;
    }

    /**
     * Takes its arguments in tag order and stores them without checks; any null string passed here
     * means that tag is left out on write.
     */
    public NewBondSubScribe(String sAppDate, String sAppCode, String sAppShortName, String sSecMarPar, String sCredLevel, float fSgCeil, String sSecCode, String sSecShortName, String sStockSecCode, String sStockSecShortName, String sStockSecMarPar, double dIssSize, double dConvPrice, double dStockPrice, double dPremiumRate, double dBondMatu, double dSyqx, double dCurCoupRate) {
        this.sAppDate = sAppDate;
        this.sAppCode = sAppCode;
        this.sAppShortName = sAppShortName;
        this.sSecMarPar = sSecMarPar;
        this.sCredLevel = sCredLevel;
        this.fSgCeil = fSgCeil;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.sStockSecCode = sStockSecCode;
        this.sStockSecShortName = sStockSecShortName;
        this.sStockSecMarPar = sStockSecMarPar;
        this.dIssSize = dIssSize;
        this.dConvPrice = dConvPrice;
        this.dStockPrice = dStockPrice;
        this.dPremiumRate = dPremiumRate;
        this.dBondMatu = dBondMatu;
        this.dSyqx = dSyqx;
        this.dCurCoupRate = dCurCoupRate;
    }
}
