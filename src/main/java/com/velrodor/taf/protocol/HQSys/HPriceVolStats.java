/*
 * Holds a double and four long counters and serialises them under tags 0 to 4. readFrom and
 * writeTo walk the fields in the same tag order, and the encoder's precision is set first from the
 * value endRead last returned. No reference fields exist, so every tag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceVolStats extends JceStruct {
    public double dAvgPrice = 0.0;
    public long lTradeNum = 0L;
    public long lVolume = 0L;
    public long lBuyVol = 0L;
    public long lSellVol = 0L;

    public HPriceVolStats() {
    }

    public HPriceVolStats(double dAvgPrice, long lTradeNum, long lVolume, long lBuyVol, long lSellVol) {
        this.dAvgPrice = dAvgPrice;
        this.lTradeNum = lTradeNum;
        this.lVolume = lVolume;
        this.lBuyVol = lBuyVol;
        this.lSellVol = lSellVol;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tag numbers, not field order, link these reads to the writes below; changing a tag on
        // one side alone would send a value into a different field on a round trip.
        this.dAvgPrice = jceDecoder.readDouble(this.dAvgPrice, 0, false);
        this.lTradeNum = jceDecoder.readLong(this.lTradeNum, 1, false);
        this.lVolume = jceDecoder.readLong(this.lVolume, 2, false);
        this.lBuyVol = jceDecoder.readLong(this.lBuyVol, 3, false);
        this.lSellVol = jceDecoder.readLong(this.lSellVol, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeDouble(this.dAvgPrice, 0);
        jceEncoder.writeLong(this.lTradeNum, 1);
        jceEncoder.writeLong(this.lVolume, 2);
        jceEncoder.writeLong(this.lBuyVol, 3);
        jceEncoder.writeLong(this.lSellVol, 4);
        jceEncoder.endWrite();
    }
}
