/*
 * Holds two HOrderQueuePrice arrays and one HPriceOrderSum, encoded at tags 0, 1 and 2. readFrom
 * decodes each through a static template, and writeTo writes each only when non-null, so any
 * subset of the three can be sent. The precision from endRead is stored and applied again on the
 * next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HPriceOrderRsp extends JceStruct {
    /**
     * The buy and sell templates are separate arrays, each given its own fresh HOrderQueuePrice in
     * the static block; readArray receives them at tags 0 and 1.
     */
    static HOrderQueuePrice[] cache_vBuyOrder = new HOrderQueuePrice[1];
    static HOrderQueuePrice[] cache_vSellOrder = new HOrderQueuePrice[1];
    /**
     * Template for the tag 2 readStruct call; it is built directly, so the static block does not
     * touch it.
     */
    static HPriceOrderSum cache_stSum = new HPriceOrderSum();

    static {
        cache_vBuyOrder[0] = new HOrderQueuePrice();
        cache_vSellOrder[0] = new HOrderQueuePrice();
    }

    public HOrderQueuePrice[] vBuyOrder = null;
    public HOrderQueuePrice[] vSellOrder = null;
    public HPriceOrderSum stSum = null;

    public HPriceOrderRsp() {
    }

    public HPriceOrderRsp(HOrderQueuePrice[] vBuyOrder, HOrderQueuePrice[] vSellOrder, HPriceOrderSum stSum) {
        this.vBuyOrder = vBuyOrder;
        this.vSellOrder = vSellOrder;
        this.stSum = stSum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vBuyOrder = jceDecoder.readArray(cache_vBuyOrder, 0, false);
        this.vSellOrder = jceDecoder.readArray(cache_vSellOrder, 1, false);
        this.stSum = jceDecoder.readStruct(cache_stSum, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Runs before the three conditional field writes, so whichever of them happen do so after
        // the stored precision is applied.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vBuyOrder != null) {
            jceEncoder.writeArray(this.vBuyOrder, 0);
        }
        if (this.vSellOrder != null) {
            jceEncoder.writeArray(this.vSellOrder, 1);
        }
        if (this.stSum != null) {
            jceEncoder.writeStruct(this.stSum, 2);
        }
        jceEncoder.endWrite();
    }
}
