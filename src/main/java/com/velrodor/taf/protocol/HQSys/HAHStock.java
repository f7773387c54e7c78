/*
 * Pairs a float at tag 0 with two HAHItem structs at tags 1 and 2. The float is always written,
 * while either item is left out of the output when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HAHStock extends JceStruct {
    /**
     * Two separate static samples: this one goes to readStruct for tag 1, and cache_stHItem goes
     * to it for tag 2.
     */
    static HAHItem cache_stAItem = new HAHItem();
    static HAHItem cache_stHItem = new HAHItem();

    public float fPremiumRate = 0.0f;
    public HAHItem stAItem = null;
    public HAHItem stHItem = null;

    public HAHStock() {
    }

    public HAHStock(float fPremiumRate, HAHItem stAItem, HAHItem stHItem) {
        this.fPremiumRate = fPremiumRate;
        this.stAItem = stAItem;
        this.stHItem = stHItem;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Fields are read in ascending tag order, 0, then 1, then 2, the same order writeTo uses.
        this.fPremiumRate = jceDecoder.readFloat(this.fPremiumRate, 0, false);
        this.stAItem = jceDecoder.readStruct(cache_stAItem, 1, false);
        this.stHItem = jceDecoder.readStruct(cache_stHItem, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeFloat(this.fPremiumRate, 0);
        if (this.stAItem != null) {
            jceEncoder.writeStruct(this.stAItem, 1);
        }
        if (this.stHItem != null) {
            jceEncoder.writeStruct(this.stHItem, 2);
        }
        jceEncoder.endWrite();
    }
}
