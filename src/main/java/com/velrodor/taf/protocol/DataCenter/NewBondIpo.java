/*
 * NewBondIpo is one entry of bond listing data, with fifteen fields under tags 0 to 14: eight
 * strings, two floats and five doubles. readFrom and writeTo cover the tags in the same ascending
 * order. NewBondIpoRsp keeps a default instance of this class in the one-element array it passes
 * to readArray.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondIpo extends JceStruct {
    public double dConvPrice;
    public double dIssSize;

    public double dPremiumRate;
    public double dStockPrice;
    public double dStockZdf;

    public float fAplRatio;
    public float fIssPrice;

    public String sCredLevel;
    public String sListDate;
    public String sSecCode;
    public String sSecMarPar;
    public String sSecShortName;
    public String sStockSecCode;
    public String sStockSecMarPar;
    public String sStockSecShortName;

    /**
     * String fields start empty and numbers at zero, so any fresh instance, including the static
     * default in NewBondIpoRsp, writes all fifteen tags.
     */
    public NewBondIpo() {
        this.sListDate = "";
        this.sSecCode = "";
        this.sSecShortName = "";
        this.sSecMarPar = "";
        this.fIssPrice = 0.0f;
        this.fAplRatio = 0.0f;
        this.sStockSecCode = "";
        this.sStockSecShortName = "";
        this.sStockSecMarPar = "";
        this.dStockPrice = 0.0d;
        this.dStockZdf = 0.0d;
        this.dIssSize = 0.0d;
        this.dConvPrice = 0.0d;
        this.dPremiumRate = 0.0d;
        this.sCredLevel = "";
    }

    /**
     * Parameters run in tag order, from sListDate at tag 0 to sCredLevel at tag 14. The five
     * consecutive doubles, dStockPrice through dPremiumRate, could be swapped without a compile
     * error.
     */
    public NewBondIpo(String sListDate, String sSecCode, String sSecShortName, String sSecMarPar, float fIssPrice, float fAplRatio, String sStockSecCode, String sStockSecShortName, String sStockSecMarPar, double dStockPrice, double dStockZdf, double dIssSize, double dConvPrice, double dPremiumRate, String sCredLevel) {
        this.sListDate = sListDate;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.sSecMarPar = sSecMarPar;
        this.fIssPrice = fIssPrice;
        this.fAplRatio = fAplRatio;
        this.sStockSecCode = sStockSecCode;
        this.sStockSecShortName = sStockSecShortName;
        this.sStockSecMarPar = sStockSecMarPar;
        this.dStockPrice = dStockPrice;
        this.dStockZdf = dStockZdf;
        this.dIssSize = dIssSize;
        this.dConvPrice = dConvPrice;
        this.dPremiumRate = dPremiumRate;
        this.sCredLevel = sCredLevel;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sListDate = jceDecoder.readString(0, false);
        this.sSecCode = jceDecoder.readString(1, false);
        this.sSecShortName = jceDecoder.readString(2, false);
        this.sSecMarPar = jceDecoder.readString(3, false);
        // Tags 4 and 5 are read as float and tags 9 to 13 as double, matching writeFloat and
        // writeDouble on the same tags in writeTo. Changing one side alone would pair a float
        // write with a double read.
        this.fIssPrice = jceDecoder.readFloat(this.fIssPrice, 4, false);
        this.fAplRatio = jceDecoder.readFloat(this.fAplRatio, 5, false);
        this.sStockSecCode = jceDecoder.readString(6, false);
        this.sStockSecShortName = jceDecoder.readString(7, false);
        this.sStockSecMarPar = jceDecoder.readString(8, false);
        this.dStockPrice = jceDecoder.readDouble(this.dStockPrice, 9, false);
        this.dStockZdf = jceDecoder.readDouble(this.dStockZdf, 10, false);
        this.dIssSize = jceDecoder.readDouble(this.dIssSize, 11, false);
        this.dConvPrice = jceDecoder.readDouble(this.dConvPrice, 12, false);
        this.dPremiumRate = jceDecoder.readDouble(this.dPremiumRate, 13, false);
        // sCredLevel comes last at tag 14 even though it is declared among the other strings,
        // because declaration order has no bearing on the encoded layout.
        this.sCredLevel = jceDecoder.readString(14, false);
        // The precision from endRead is kept for writeTo, which sets it on the encoder before
        // writing.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sListDate = this.sListDate;
        // A null string omits its tag. For example, a null sSecShortName leaves out tag 2, so the
        // output goes from tag 1 to tag 3.
        if (sListDate != null) {
            jceEncoder.writeString(sListDate, 0);
        }
        String sSecCode = this.sSecCode;
        if (sSecCode != null) {
            jceEncoder.writeString(sSecCode, 1);
        }
        String sSecShortName = this.sSecShortName;
        if (sSecShortName != null) {
            jceEncoder.writeString(sSecShortName, 2);
        }
        String sSecMarPar = this.sSecMarPar;
        if (sSecMarPar != null) {
            jceEncoder.writeString(sSecMarPar, 3);
        }
        // Floats and doubles are written without checks, so tags 4, 5 and 9 to 13 always appear,
        // zeros included.
        jceEncoder.writeFloat(this.fIssPrice, 4);
        jceEncoder.writeFloat(this.fAplRatio, 5);
        String sStockSecCode = this.sStockSecCode;
        if (sStockSecCode != null) {
            jceEncoder.writeString(sStockSecCode, 6);
        }
        String sStockSecShortName = this.sStockSecShortName;
        if (sStockSecShortName != null) {
            jceEncoder.writeString(sStockSecShortName, 7);
        }
        String sStockSecMarPar = this.sStockSecMarPar;
        if (sStockSecMarPar != null) {
            jceEncoder.writeString(sStockSecMarPar, 8);
        }
        jceEncoder.writeDouble(this.dStockPrice, 9);
        jceEncoder.writeDouble(this.dStockZdf, 10);
        jceEncoder.writeDouble(this.dIssSize, 11);
        jceEncoder.writeDouble(this.dConvPrice, 12);
        jceEncoder.writeDouble(this.dPremiumRate, 13);
        String sCredLevel = this.sCredLevel;
        if (sCredLevel != null) {
            jceEncoder.writeString(sCredLevel, 14);
        }
        jceEncoder.endWrite();
    }
}
