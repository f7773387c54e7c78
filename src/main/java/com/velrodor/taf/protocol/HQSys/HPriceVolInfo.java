/*
 * Stores a double and three longs and encodes them under tags 0 to 3, decoding them from the same
 * tags in the same order. All four are primitives, so writeTo writes every tag on each call, zeros
 * included; HPriceOrderSum nests two of these.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceVolInfo extends JceStruct {
    public double dPrice = 0.0;
    public long lVol = 0L;
    public long lBuyVol = 0L;
    public long lSellVol = 0L;

    public HPriceVolInfo() {
    }

    public HPriceVolInfo(double dPrice, long lVol, long lBuyVol, long lSellVol) {
        this.dPrice = dPrice;
        this.lVol = lVol;
        this.lBuyVol = lBuyVol;
        this.lSellVol = lSellVol;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each read passes the field's present value, its tag and false, and assigns the result
        // back to that field; the tags here pair one for one with those in writeTo.
        this.dPrice = jceDecoder.readDouble(this.dPrice, 0, false);
        this.lVol = jceDecoder.readLong(this.lVol, 1, false);
        this.lBuyVol = jceDecoder.readLong(this.lBuyVol, 2, false);
        this.lSellVol = jceDecoder.readLong(this.lSellVol, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeDouble(this.dPrice, 0);
        jceEncoder.writeLong(this.lVol, 1);
        jceEncoder.writeLong(this.lBuyVol, 2);
        jceEncoder.writeLong(this.lSellVol, 3);
        jceEncoder.endWrite();
    }
}
