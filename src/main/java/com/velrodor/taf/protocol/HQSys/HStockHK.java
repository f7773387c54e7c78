/*
 * Holds balance price and volume, reference and limit prices, a direction byte, an imbalance
 * volume, and buy and sell limit bounds. These map one to one onto tags 0 to 10. Every field is a
 * primitive, so writeTo writes all eleven tags on each call, with no null checks and no static
 * cache templates.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHK extends JceStruct {
    public double dBalancePrice;
    public long lBalanceVol;
    public double dReferencePrice;
    public double dLowLimitPrice;
    public double dHighLimitPrice;
    public byte cDirection;
    public long lImbalanceVol;
    public double dBuyLowLimitPrice;
    public double dBuyHighLimitPrice;
    public double dSellLowLimitPrice;
    public double dSellHighLimitPrice;

    /**
     * All fields start at zero, and readFrom passes each current value to the decoder with its
     * tag, so a fresh instance offers zero for every field.
     */
    public HStockHK() {
        this.dBalancePrice = 0.0;
        this.lBalanceVol = 0L;
        this.dReferencePrice = 0.0;
        this.dLowLimitPrice = 0.0;
        this.dHighLimitPrice = 0.0;
        this.cDirection = 0;
        this.lImbalanceVol = 0L;
        this.dBuyLowLimitPrice = 0.0;
        this.dBuyHighLimitPrice = 0.0;
        this.dSellLowLimitPrice = 0.0;
        this.dSellHighLimitPrice = 0.0;
    }

    public HStockHK(final double dBalancePrice, final long lBalanceVol, final double dReferencePrice, final double dLowLimitPrice,
            final double dHighLimitPrice, final byte cDirection, final long lImbalanceVol, final double dBuyLowLimitPrice,
            final double dBuyHighLimitPrice, final double dSellLowLimitPrice, final double dSellHighLimitPrice) {

        this.dBalancePrice = dBalancePrice;
        this.lBalanceVol = lBalanceVol;
        this.dReferencePrice = dReferencePrice;
        this.dLowLimitPrice = dLowLimitPrice;
        this.dHighLimitPrice = dHighLimitPrice;
        this.cDirection = cDirection;
        this.lImbalanceVol = lImbalanceVol;
        this.dBuyLowLimitPrice = dBuyLowLimitPrice;
        this.dBuyHighLimitPrice = dBuyHighLimitPrice;
        this.dSellLowLimitPrice = dSellLowLimitPrice;
        this.dSellHighLimitPrice = dSellHighLimitPrice;
    }

    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        // Tags are read from 0 through 10 in the same order that writeTo writes them. Changing a
        // tag on only one side would misplace that field on the other.
        jceDecoder.beginRead();
        this.dBalancePrice = jceDecoder.readDouble(this.dBalancePrice, 0, false);
        this.lBalanceVol = jceDecoder.readLong(this.lBalanceVol, 1, false);
        this.dReferencePrice = jceDecoder.readDouble(this.dReferencePrice, 2, false);
        this.dLowLimitPrice = jceDecoder.readDouble(this.dLowLimitPrice, 3, false);
        this.dHighLimitPrice = jceDecoder.readDouble(this.dHighLimitPrice, 4, false);
        this.cDirection = jceDecoder.readByte(this.cDirection, 5, false);
        this.lImbalanceVol = jceDecoder.readLong(this.lImbalanceVol, 6, false);
        this.dBuyLowLimitPrice = jceDecoder.readDouble(this.dBuyLowLimitPrice, 7, false);
        this.dBuyHighLimitPrice = jceDecoder.readDouble(this.dBuyHighLimitPrice, 8, false);
        this.dSellLowLimitPrice = jceDecoder.readDouble(this.dSellLowLimitPrice, 9, false);
        this.dSellHighLimitPrice = jceDecoder.readDouble(this.dSellHighLimitPrice, 10, false);

        // The precision returned by endRead is kept on the instance and handed back to the encoder
        // by writeTo.
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        // Precision is set before the first double, at tag 0, is written.
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        jceEncoder.writeDouble(this.dBalancePrice, 0);
        jceEncoder.writeLong(this.lBalanceVol, 1);
        jceEncoder.writeDouble(this.dReferencePrice, 2);
        jceEncoder.writeDouble(this.dLowLimitPrice, 3);
        jceEncoder.writeDouble(this.dHighLimitPrice, 4);
        // The direction is written as a single byte at tag 5, so it carries only values from -128
        // to 127.
        jceEncoder.writeByte(this.cDirection, 5);
        jceEncoder.writeLong(this.lImbalanceVol, 6);
        jceEncoder.writeDouble(this.dBuyLowLimitPrice, 7);
        jceEncoder.writeDouble(this.dBuyHighLimitPrice, 8);
        jceEncoder.writeDouble(this.dSellLowLimitPrice, 9);
        jceEncoder.writeDouble(this.dSellHighLimitPrice, 10);
        jceEncoder.endWrite();
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
    }
}
