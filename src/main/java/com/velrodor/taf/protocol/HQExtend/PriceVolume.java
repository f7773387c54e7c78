/*
 * Carries one price and volume pair, encoded as a struct with fPrice at tag 0 and fVolume at tag
 * 1. readFrom must use the same tags as writeTo. The precision setting that the decoder returns is
 * kept, so the next writeTo reuses it.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PriceVolume extends JceStruct {

    public float fPrice;
    public double fVolume;

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeFloat(this.fPrice, 0);
        jceEncoder.writeDouble(this.fVolume, 1);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Passes the current value, 0 after the default constructor, as the fallback for the
        // field.
        this.fPrice = jceDecoder.readFloat(this.fPrice, 0, false);
        this.fVolume = jceDecoder.readDouble(this.fVolume, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    public PriceVolume() {
        this.fPrice = 0.0f;
        this.fVolume = 0.0d;
    }

    public PriceVolume(float fPrice, double fVolume) {
        this.fPrice = fPrice;
        this.fVolume = fVolume;
    }
}
