/*
 * Holds four double values at tags 0 to 3 and serializes them through JCE. With no nested structs,
 * arrays or strings, it needs no static caches. Every field is written on each call to writeTo, so
 * a default instance encodes four 0.0 values.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTProfitCurrent extends JceStruct {
    public double dOneBProfit = 0.0;
    public double dChgBProfit = 0.0;
    public double dSHProfit = 0.0;
    public double dZTProfit = 0.0;
    public FZTProfitCurrent() {
    }

    public FZTProfitCurrent(double dOneBProfit, double dChgBProfit, double dSHProfit, double dZTProfit) {
        this.dOneBProfit = dOneBProfit;
        this.dChgBProfit = dChgBProfit;
        this.dSHProfit = dSHProfit;
        this.dZTProfit = dZTProfit;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Each read passes the field's current value as its default, and the reads follow tags 0
        // to 3 in the same order writeTo uses.
        this.dOneBProfit = decoder.readDouble(this.dOneBProfit, 0, false);
        this.dChgBProfit = decoder.readDouble(this.dChgBProfit, 1, false);
        this.dSHProfit = decoder.readDouble(this.dSHProfit, 2, false);
        this.dZTProfit = decoder.readDouble(this.dZTProfit, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // The _jce_double_precision_ value captured by endRead is passed back to setDoublePrecision, so a
        // decode followed by a re-encode reuses the same setting.
        encoder.setDoublePrecision(this._jce_double_precision_);
        // The doubles are written in ascending tag order to match readFrom, and no field is
        // skipped even when it is 0.0.
        encoder.writeDouble(this.dOneBProfit, 0);
        encoder.writeDouble(this.dChgBProfit, 1);
        encoder.writeDouble(this.dSHProfit, 2);
        encoder.writeDouble(this.dZTProfit, 3);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
