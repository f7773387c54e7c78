/*
 * Flat record of one instrument: a short market, two strings sCode and sName, three doubles, an
 * int iMaturityDate and a byte cPrecise, at tags 0 to 7. readFrom decodes the fields in tag order
 * and writeTo writes them back in the same order, skipping only the two strings when null. It has
 * no nested structs or arrays, so no static templates are needed.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    /**
     * dNowPrice, dAmount and dChg are written with writeDouble after the encoder's double
     * precision is set from the value endRead last returned.
     */
    public double dNowPrice = 0.0;
    public double dAmount = 0.0;
    public double dChg = 0.0;
    public int iMaturityDate = 0;
    public byte cPrecise = 0;

    public HWarrantData() {
    }

    public HWarrantData(short shtMarket, String sCode, String sName, double dNowPrice, double dAmount, double dChg, int iMaturityDate, byte cPrecise) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dNowPrice = dNowPrice;
        this.dAmount = dAmount;
        this.dChg = dChg;
        this.iMaturityDate = iMaturityDate;
        this.cPrecise = cPrecise;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.dNowPrice = jceDecoder.readDouble(this.dNowPrice, 3, false);
        this.dAmount = jceDecoder.readDouble(this.dAmount, 4, false);
        this.dChg = jceDecoder.readDouble(this.dChg, 5, false);
        this.iMaturityDate = jceDecoder.readInt(this.iMaturityDate, 6, false);
        // cPrecise is a byte, so it is read with readByte and written with writeByte at tag 7;
        // values outside -128 to 127 cannot be stored in it.
        this.cPrecise = jceDecoder.readByte(this.cPrecise, 7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.writeDouble(this.dNowPrice, 3);
        jceEncoder.writeDouble(this.dAmount, 4);
        jceEncoder.writeDouble(this.dChg, 5);
        jceEncoder.writeInt(this.iMaturityDate, 6);
        jceEncoder.writeByte(this.cPrecise, 7);
        jceEncoder.endWrite();
    }
}
