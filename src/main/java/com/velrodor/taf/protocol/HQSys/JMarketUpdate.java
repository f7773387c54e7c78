/*
 * Wraps an array of JStockUpdate records under tag 0. The decoder reads the array against a
 * one-element prototype, and the encoder leaves tag 0 out entirely when the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JMarketUpdate extends JceStruct {
    /**
     * This one-slot prototype array is filled in the static block below, because readArray needs a
     * real element instance to know how to decode each JStockUpdate.
     */
    static JStockUpdate[] cache_vStockUpdate = new JStockUpdate[1];

    static {
        cache_vStockUpdate[0] = new JStockUpdate();
    }

    public JStockUpdate[] vStockUpdate = null;

    public JMarketUpdate() {
    }

    public JMarketUpdate(JStockUpdate[] vStockUpdate) {
        this.vStockUpdate = vStockUpdate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vStockUpdate = jceDecoder.readArray(cache_vStockUpdate, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vStockUpdate != null) {
            jceEncoder.writeArray(this.vStockUpdate, 0);
        }
        jceEncoder.endWrite();
    }
}
