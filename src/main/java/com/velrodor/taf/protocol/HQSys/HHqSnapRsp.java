/*
 * Holds a reply made of an HStockHq array on tag 0 and a boolean bRemain on tag 1. Both codec
 * methods keep that tag order, and they share the inherited double-precision field between a
 * decode and a re-encode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHqSnapRsp extends JceStruct {
    /**
     * One-element sample array for readArray, shared by all instances and populated in the static
     * block.
     */
    static HStockHq[] cache_vecHq = new HStockHq[1];

    static {
        cache_vecHq[0] = new HStockHq();
    }

    public HStockHq[] vecHq = null;
    public boolean bRemain = false;

    public HHqSnapRsp() {
    }

    public HHqSnapRsp(HStockHq[] vecHq, boolean bRemain) {
        this.vecHq = vecHq;
        this.bRemain = bRemain;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vecHq = jceDecoder.readArray(cache_vecHq, 0, false);
        this.bRemain = jceDecoder.readBoolean(this.bRemain, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vecHq != null) {
            jceEncoder.writeArray(this.vecHq, 0);
        }
        // bRemain is written even when vecHq is null, so a reply can carry tag 1 without tag 0.
        jceEncoder.writeBoolean(this.bRemain, 1);
        jceEncoder.endWrite();
    }
}
