/*
 * Pairs a short shtType at tag 0 with a short array vecSubType at tag 1 and serializes them
 * through JceDecoder and JceEncoder; HType2StockSimpleReq uses it as the element type of its vType
 * array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTypeSubType extends JceStruct {
    /**
     * Template handed to readShortArray when decoding tag 1.
     */
    static short[] cache_vecSubType = new short[1];

    public short shtType = 0;
    public short[] vecSubType = null;

    public HTypeSubType() {
    }

    public HTypeSubType(short shtType, short[] vecSubType) {
        this.shtType = shtType;
        this.vecSubType = vecSubType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtType = jceDecoder.readShort(this.shtType, 0, false);
        this.vecSubType = jceDecoder.readShortArray(cache_vecSubType, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtType, 0);
        // A null vecSubType leaves tag 1 out of the output entirely rather than writing an empty
        // array.
        if (this.vecSubType != null) {
            jceEncoder.writeShortArray(this.vecSubType, 1);
        }
        jceEncoder.endWrite();
    }
}
