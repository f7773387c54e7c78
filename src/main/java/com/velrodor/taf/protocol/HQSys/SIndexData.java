/*
 * A flat market record: a short market, a code string, an int date, sixteen double values, an int
 * time and a name, each under a fixed tag from 1 to 21. readFrom and writeTo walk the fields in
 * the same tag order. Only sCode and sName can be left out of the output, and only when null.
 * Primitive fields are always written, so zeros are sent rather than omitted.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexData extends JceStruct {
    public short shtMarket;
    public String sCode;
    public int iDate;
    public double f1;
    public double f2;
    public double f3;
    public double f4;
    public double f5;
    public double f6;
    public double f7;
    public double f8;
    public double f9;
    public double f10;
    public double f11;
    public double f12;
    public double f13;
    public double f14;
    public double f15;
    public double f16;
    public int iTime;
    public String sName;

    /**
     * Strings start empty rather than null, so a freshly built record encodes every tag from 1
     * through 21.
     */
    public SIndexData() {
        this.shtMarket = 0;
        this.sCode = "";
        this.iDate = 0;
        this.f1 = 0.0;
        this.f2 = 0.0;
        this.f3 = 0.0;
        this.f4 = 0.0;
        this.f5 = 0.0;
        this.f6 = 0.0;
        this.f7 = 0.0;
        this.f8 = 0.0;
        this.f9 = 0.0;
        this.f10 = 0.0;
        this.f11 = 0.0;
        this.f12 = 0.0;
        this.f13 = 0.0;
        this.f14 = 0.0;
        this.f15 = 0.0;
        this.f16 = 0.0;
        this.iTime = 0;
        this.sName = "";
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        // Each numeric read gets the field's current value along with its tag, while the string
        // reads at tags 2 and 21 take the tag alone.
        this.shtMarket = decoder.readShort(this.shtMarket, 1, false);
        this.sCode = decoder.readString(2, false);
        this.iDate = decoder.readInt(this.iDate, 3, false);
        // Each fN uses tag N plus three: f1 is tag 4, f10 is tag 13 and f16 is tag 19, which
        // leaves 20 and 21 for iTime and sName.
        this.f1 = decoder.readDouble(this.f1, 4, false);
        this.f2 = decoder.readDouble(this.f2, 5, false);
        this.f3 = decoder.readDouble(this.f3, 6, false);
        this.f4 = decoder.readDouble(this.f4, 7, false);
        this.f5 = decoder.readDouble(this.f5, 8, false);
        this.f6 = decoder.readDouble(this.f6, 9, false);
        this.f7 = decoder.readDouble(this.f7, 10, false);
        this.f8 = decoder.readDouble(this.f8, 11, false);
        this.f9 = decoder.readDouble(this.f9, 12, false);
        this.f10 = decoder.readDouble(this.f10, 13, false);
        this.f11 = decoder.readDouble(this.f11, 14, false);
        this.f12 = decoder.readDouble(this.f12, 15, false);
        this.f13 = decoder.readDouble(this.f13, 16, false);
        this.f14 = decoder.readDouble(this.f14, 17, false);
        this.f15 = decoder.readDouble(this.f15, 18, false);
        this.f16 = decoder.readDouble(this.f16, 19, false);
        this.iTime = decoder.readInt(this.iTime, 20, false);
        this.sName = decoder.readString(21, false);
        // endRead's return replaces the inherited precision value, which writeTo later passes to
        // setDoublePrecision.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        // The precision value goes to the encoder before the first field, and endWrite comes last,
        // after tag 21.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeShort(this.shtMarket, 1);
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 2);
        }
        // iDate and iTime are written as ints at tags 3 and 20 with no condition, so an unset date
        // goes out as 0.
        encoder.writeInt(this.iDate, 3);
        encoder.writeDouble(this.f1, 4);
        encoder.writeDouble(this.f2, 5);
        encoder.writeDouble(this.f3, 6);
        encoder.writeDouble(this.f4, 7);
        encoder.writeDouble(this.f5, 8);
        encoder.writeDouble(this.f6, 9);
        encoder.writeDouble(this.f7, 10);
        encoder.writeDouble(this.f8, 11);
        encoder.writeDouble(this.f9, 12);
        encoder.writeDouble(this.f10, 13);
        encoder.writeDouble(this.f11, 14);
        encoder.writeDouble(this.f12, 15);
        encoder.writeDouble(this.f13, 16);
        encoder.writeDouble(this.f14, 17);
        encoder.writeDouble(this.f15, 18);
        encoder.writeDouble(this.f16, 19);
        encoder.writeInt(this.iTime, 20);
        if (null != this.sName) {
            encoder.writeString(this.sName, 21);
        }
        encoder.endWrite();
    }

    /**
     * Takes every field by position in tag order. Passing null for sCode or sName makes writeTo
     * skip tag 2 or tag 21.
     */
    public SIndexData(final short shtMarket, final String sCode, final int iDate, final double f1, final double f2, final double f3, final double f4, final double f5, final double f6, final double f7, final double f8, final double f9, final double f10, final double f11, final double f12, final double f13, final double f14, final double f15, final double f16, final int iTime, final String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
        this.f12 = f12;
        this.f13 = f13;
        this.f14 = f14;
        this.f15 = f15;
        this.f16 = f16;
        this.iTime = iTime;
        this.sName = sName;
    }
}
