/*
 * Filter pairing a short at tag 0 with a short array at tag 1. shtMarket is always encoded.
 * vecType is left out when null, and on decode it takes whatever readShortArray returns.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketTypeFilt extends JceStruct {
    /**
     * One-slot sample that gives readShortArray its element type. It is only ever passed to the
     * decoder.
     */
    static short[] cache_vecType = new short[1];

    public short shtMarket = 0;
    public short[] vecType = null;

    public HMarketTypeFilt() {
    }

    public HMarketTypeFilt(short shtMarket, short[] vecType) {
        this.shtMarket = shtMarket;
        this.vecType = vecType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.vecType = jceDecoder.readShortArray(cache_vecType, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        if (this.vecType != null) {
            jceEncoder.writeShortArray(this.vecType, 1);
        }
        jceEncoder.endWrite();
    }
}
