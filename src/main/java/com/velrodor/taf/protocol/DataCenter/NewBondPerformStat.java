/*
 * Holds one statistics row for a security as tagged fields that writeTo encodes and readFrom
 * decodes under tags 0 to 7. The strings at tags 0 to 3 are skipped on write when null, while the
 * doubles and the float at tags 4 to 7 are written every time. The result of the decoder's endRead
 * is kept on the object and passed to setDoublePrecision at the start of the next write.
 * NewBondPerformStatRsp carries arrays of these rows.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondPerformStat extends JceStruct {
    /**
     * Declaration order here is not the wire order; the tags 0 to 7 used in writeTo decide where
     * each field sits.
     */
    public double dDqzdsy;
    public double dFirstOpenPrice;
    public String sListDate;
    public String sSecCode;
    public String sSecMarPar;
    public String sSecShortName;
    public double sSyl;
    public float fAplRatio;

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.sSecCode != null) {
            _os.writeString(this.sSecCode, 0);
        }
        if (this.sSecShortName != null) {
            _os.writeString(this.sSecShortName, 1);
        }
        if (this.sSecMarPar != null) {
            _os.writeString(this.sSecMarPar, 2);
        }
        if (this.sListDate != null) {
            _os.writeString(this.sListDate, 3);
        }
        _os.writeDouble(this.dFirstOpenPrice, 4);
        _os.writeDouble(this.dDqzdsy, 5);
        // Tag 6 is the only float in this record, so readFrom must read it with readFloat to
        // match.
        _os.writeFloat(this.fAplRatio, 6);
        // sSyl holds a double, so it is written with writeDouble at tag 7 and read back with
        // readDouble, unlike the strings at tags 0 to 3.
        _os.writeDouble(this.sSyl, 7);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        // Each read passes required as false, so input that lacks any of tags 0 to 7 does not fail
        // here.
        _is.beginRead();
        this.sSecCode = _is.readString(0, false);
        this.sSecShortName = _is.readString(1, false);
        this.sSecMarPar = _is.readString(2, false);
        this.sListDate = _is.readString(3, false);
        this.dFirstOpenPrice = _is.readDouble(this.dFirstOpenPrice, 4, false);
        this.dDqzdsy = _is.readDouble(this.dDqzdsy, 5, false);
        this.fAplRatio = _is.readFloat(this.fAplRatio, 6, false);
        this.sSyl = _is.readDouble(this.sSyl, 7, false);
        // Keeps the decoder's precision flag so that the next writeTo hands it to
        // setDoublePrecision.
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * Empty strings and zeros mean a default object writes all eight tags, for example tag 0 as an
     * empty string and tag 7 as 0.0.
     */
    public NewBondPerformStat() {
        this.sSecCode = "";
        this.sSecShortName = "";
        this.sSecMarPar = "";
        this.sListDate = "";
        this.dFirstOpenPrice = 0.0d;
        this.dDqzdsy = 0.0d;
        this.fAplRatio = 0.0f;
        this.sSyl = 0.0d;
    }

    public NewBondPerformStat(String sSecCode, String sSecShortName, String sSecMarPar, String sListDate, double dFirstOpenPrice, double dDqzdsy, float fAplRatio, double sSyl) {
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.sSecMarPar = sSecMarPar;
        this.sListDate = sListDate;
        this.dFirstOpenPrice = dFirstOpenPrice;
        this.dDqzdsy = dDqzdsy;
        this.fAplRatio = fAplRatio;
        this.sSyl = sSyl;
    }
}
