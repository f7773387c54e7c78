/*
 * Holds four float fields at tags 0 to 3 and moves them through the JCE codec. readFrom reads them
 * in tag order, and each call is given the field's current value. writeTo always emits all four
 * tags in the same order, with no null checks because every field is a primitive.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockOptHq extends JceStruct {
    public float fInstrinsicValue = 0.0f;
    public float fPremiumRatio = 0.0f;
    public float fImpliedVolatility = 0.0f;
    public float fLeverageRatio = 0.0f;

    public HStockOptHq() {
    }

    public HStockOptHq(float fInstrinsicValue, float fPremiumRatio, float fImpliedVolatility, float fLeverageRatio) {
        this.fInstrinsicValue = fInstrinsicValue;
        this.fPremiumRatio = fPremiumRatio;
        this.fImpliedVolatility = fImpliedVolatility;
        this.fLeverageRatio = fLeverageRatio;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each read receives the field's present value alongside its tag, so on a freshly built
        // instance every call is passed 0.0f.
        this.fInstrinsicValue = jceDecoder.readFloat(this.fInstrinsicValue, 0, false);
        this.fPremiumRatio = jceDecoder.readFloat(this.fPremiumRatio, 1, false);
        this.fImpliedVolatility = jceDecoder.readFloat(this.fImpliedVolatility, 2, false);
        this.fLeverageRatio = jceDecoder.readFloat(this.fLeverageRatio, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision value saved by readFrom is restored here before any field is written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeFloat(this.fInstrinsicValue, 0);
        jceEncoder.writeFloat(this.fPremiumRatio, 1);
        jceEncoder.writeFloat(this.fImpliedVolatility, 2);
        jceEncoder.writeFloat(this.fLeverageRatio, 3);
        jceEncoder.endWrite();
    }
}
