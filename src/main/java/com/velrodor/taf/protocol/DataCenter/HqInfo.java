/*
 * Quote data of six doubles (high, low, close, change ratio, trade amount and trade volume)
 * carried as JCE tags 0 to 5. writeTo emits each double in tag order with no null checks, since
 * all are primitives. readFrom reads the same tags back as optional values, each defaulting to the
 * field's current value.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情信息
 */
public final class HqInfo extends JceStruct {
    public double dHigh;
    public double dLow;
    public double dClose;
    public double dChgRatio;
    public double dTradeAmount;
    public double dTradeVol;

    public HqInfo() {
        this.dHigh = 0.0d;
        this.dLow = 0.0d;
        this.dClose = 0.0d;
        this.dChgRatio = 0.0d;
        this.dTradeAmount = 0.0d;
        this.dTradeVol = 0.0d;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The encoder is given the struct's stored double precision before the six writeDouble
        // calls. readFrom refreshes that stored value from endRead after decoding.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeDouble(this.dHigh, 0);
        jceEncoder.writeDouble(this.dLow, 1);
        jceEncoder.writeDouble(this.dClose, 2);
        jceEncoder.writeDouble(this.dChgRatio, 3);
        jceEncoder.writeDouble(this.dTradeAmount, 4);
        jceEncoder.writeDouble(this.dTradeVol, 5);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.dHigh = jceDecoder.readDouble(this.dHigh, 0, false);
        this.dLow = jceDecoder.readDouble(this.dLow, 1, false);
        this.dClose = jceDecoder.readDouble(this.dClose, 2, false);
        this.dChgRatio = jceDecoder.readDouble(this.dChgRatio, 3, false);
        this.dTradeAmount = jceDecoder.readDouble(this.dTradeAmount, 4, false);
        this.dTradeVol = jceDecoder.readDouble(this.dTradeVol, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Stores the six values as passed, with no check that dLow is at most dHigh.
     */
    public HqInfo(double dHigh, double dLow, double dClose, double dChgRatio, double dTradeAmount, double dTradeVol) {
        this.dHigh = dHigh;
        this.dLow = dLow;
        this.dClose = dClose;
        this.dChgRatio = dChgRatio;
        this.dTradeAmount = dTradeAmount;
        this.dTradeVol = dTradeVol;
    }
}
