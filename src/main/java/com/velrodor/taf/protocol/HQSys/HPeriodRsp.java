/*
 * Holds a short and an HTradeTime array and serialises them under tags 0 and 1 in the same order
 * in both directions. writeTo omits the array tag when the field is null, and readFrom treats both
 * tags as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPeriodRsp extends JceStruct {
    /**
     * Single-slot array filled once in the static block below and passed to readArray for tag 1 on
     * every decode, by all instances alike.
     */
    static HTradeTime[] cache_vTradeTime = new HTradeTime[1];

    static {
        cache_vTradeTime[0] = new HTradeTime();
    }

    public short shtMarket = 0;
    /**
     * Null until set by the constructor or readFrom; while null, tag 1 is not written.
     */
    public HTradeTime[] vTradeTime = null;

    public HPeriodRsp() {
    }

    public HPeriodRsp(short shtMarket, HTradeTime[] vTradeTime) {
        this.shtMarket = shtMarket;
        this.vTradeTime = vTradeTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.vTradeTime = jceDecoder.readArray(cache_vTradeTime, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        if (this.vTradeTime != null) {
            jceEncoder.writeArray(this.vTradeTime, 1);
        }
        jceEncoder.endWrite();
    }
}
