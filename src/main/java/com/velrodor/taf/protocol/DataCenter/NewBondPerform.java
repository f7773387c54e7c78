/*
 * Holds one row of bond and linked-stock figures as a tagged record that is exchanged field by
 * field through JceEncoder and JceDecoder. writeTo emits each field under a fixed numeric tag from
 * 0 to 19 and skips strings that are null. readFrom reads the same tags back in the same ascending
 * order, so the two lists must always be changed together. The double-precision flag returned by
 * the decoder's endRead is stored on the object and handed to the encoder before any field is
 * written. NewBondPerformRsp carries arrays of these records.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Extends JceStruct, which supplies the inherited _jce_double_precision_ field that both writeTo
 * and readFrom use.
 */
public final class NewBondPerform extends JceStruct {
    /**
     * The fields are declared alphabetically, and that order has no effect on the encoding; each
     * field's wire position is the tag number used in writeTo and readFrom.
     */
    public double dBondMatu;
    public double dConvPrice;
    public double dPremiumRate;
    public double dStockPrice;
    public double dStockPri;
    public double dStockZdf;
    public double dSyqx;
    public double fAmount;
    public float fChgRatio;
    public float fNowPrice;
    public float fProfit;
    public String sCredLevel;
    public String sEndDate;
    public String sListDate;
    public String sSecCode;
    public String sSecMarPar;
    public String sSecShortName;
    public String sStockSecCode;
    public String sStockSecMarPar;
    public String sStockSecShortName;

    @Override
    public void writeTo(JceEncoder _os) {
        // Set first so that every writeDouble below uses the precision carried over from the last
        // readFrom on this object, or whatever the inherited field otherwise holds.
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null string is left out entirely, so its tag is absent on the wire; the float and
        // double fields have no such check and are written on every call.
        if (this.sListDate != null) {
            _os.writeString(this.sListDate, 0);
        }
        if (this.sSecCode != null) {
            _os.writeString(this.sSecCode, 1);
        }
        if (this.sSecShortName != null) {
            _os.writeString(this.sSecShortName, 2);
        }
        if (this.sSecMarPar != null) {
            _os.writeString(this.sSecMarPar, 3);
        }
        // The floats at tags 4 to 6 sit between the strings at 0 to 3 and 7 to 9; this mixing
        // works as long as readFrom uses the same tag and type for each field.
        _os.writeFloat(this.fProfit, 4);
        _os.writeFloat(this.fNowPrice, 5);
        _os.writeFloat(this.fChgRatio, 6);
        if (this.sStockSecCode != null) {
            _os.writeString(this.sStockSecCode, 7);
        }
        if (this.sStockSecShortName != null) {
            _os.writeString(this.sStockSecShortName, 8);
        }
        if (this.sStockSecMarPar != null) {
            _os.writeString(this.sStockSecMarPar, 9);
        }
        _os.writeDouble(this.dStockPrice, 10);
        _os.writeDouble(this.dStockZdf, 11);
        _os.writeDouble(this.dConvPrice, 12);
        _os.writeDouble(this.dPremiumRate, 13);
        if (this.sCredLevel != null) {
            _os.writeString(this.sCredLevel, 14);
        }
        _os.writeDouble(this.dStockPri, 15);
        _os.writeDouble(this.dBondMatu, 16);
        _os.writeDouble(this.dSyqx, 17);
        if (this.sEndDate != null) {
            _os.writeString(this.sEndDate, 18);
        }
        // Tag 19 is the highest tag, so a new field would take tag 20 and must also be read at tag
        // 20 in readFrom.
        _os.writeDouble(this.fAmount, 19);
        // Closes the record after the last field, so every tag written above falls inside it.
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
        // Every read passes false as the required flag, so a tag missing from the input is not
        // treated as an error; the float and double reads also receive the field's current value
        // along with the tag.
        _is.beginRead();
        // Reads follow the ascending tags 0 to 19, the same sequence writeTo produces.
        this.sListDate = _is.readString(0, false);
        this.sSecCode = _is.readString(1, false);
        this.sSecShortName = _is.readString(2, false);
        this.sSecMarPar = _is.readString(3, false);
        this.fProfit = _is.readFloat(this.fProfit, 4, false);
        this.fNowPrice = _is.readFloat(this.fNowPrice, 5, false);
        this.fChgRatio = _is.readFloat(this.fChgRatio, 6, false);
        this.sStockSecCode = _is.readString(7, false);
        this.sStockSecShortName = _is.readString(8, false);
        this.sStockSecMarPar = _is.readString(9, false);
        this.dStockPrice = _is.readDouble(this.dStockPrice, 10, false);
        this.dStockZdf = _is.readDouble(this.dStockZdf, 11, false);
        this.dConvPrice = _is.readDouble(this.dConvPrice, 12, false);
        this.dPremiumRate = _is.readDouble(this.dPremiumRate, 13, false);
        this.sCredLevel = _is.readString(14, false);
        this.dStockPri = _is.readDouble(this.dStockPri, 15, false);
        this.dBondMatu = _is.readDouble(this.dBondMatu, 16, false);
        this.dSyqx = _is.readDouble(this.dSyqx, 17, false);
        this.sEndDate = _is.readString(18, false);
        this.fAmount = _is.readDouble(this.fAmount, 19, false);
        // The flag kept here is the one writeTo hands back to setDoublePrecision.
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * Strings start as empty rather than null, so an object written straight after this
     * constructor emits all twenty tags, for example tag 0 as an empty string and tag 19 as 0.0.
     */
    public NewBondPerform() {
        this.sListDate = "";
        this.sSecCode = "";
        this.sSecShortName = "";
        this.sSecMarPar = "";
        this.fProfit = 0.0f;
        this.fNowPrice = 0.0f;
        this.fChgRatio = 0.0f;
        this.sStockSecCode = "";
        this.sStockSecShortName = "";
        this.sStockSecMarPar = "";
        this.dStockPrice = 0.0d;
        this.dStockZdf = 0.0d;
        this.dConvPrice = 0.0d;
        this.dPremiumRate = 0.0d;
        this.sCredLevel = "";
        this.dStockPri = 0.0d;
        this.dBondMatu = 0.0d;
        this.dSyqx = 0.0d;
        this.sEndDate = "";
        this.fAmount = 0.0d;
    }

    /**
     * Stores each argument as given, without checks; any null string passed here makes writeTo
     * drop that tag.
     */
    public NewBondPerform(String sListDate, String sSecCode, String sSecShortName, String sSecMarPar, float fProfit, float fNowPrice, float fChgRatio, String sStockSecCode, String sStockSecShortName, String sStockSecMarPar, double dStockPrice, double dStockZdf, double dConvPrice, double dPremiumRate, String sCredLevel, double dStockPri, double dBondMatu, double dSyqx, String sEndDate, double fAmount) {
        this.sListDate = sListDate;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.sSecMarPar = sSecMarPar;
        this.fProfit = fProfit;
        this.fNowPrice = fNowPrice;
        this.fChgRatio = fChgRatio;
        this.sStockSecCode = sStockSecCode;
        this.sStockSecShortName = sStockSecShortName;
        this.sStockSecMarPar = sStockSecMarPar;
        this.dStockPrice = dStockPrice;
        this.dStockZdf = dStockZdf;
        this.dConvPrice = dConvPrice;
        this.dPremiumRate = dPremiumRate;
        this.sCredLevel = sCredLevel;
        this.dStockPri = dStockPri;
        this.dBondMatu = dBondMatu;
        this.dSyqx = dSyqx;
        this.sEndDate = sEndDate;
        this.fAmount = fAmount;
    }
}
