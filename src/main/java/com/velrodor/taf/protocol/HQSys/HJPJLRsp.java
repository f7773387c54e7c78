/*
 * Holds a reply whose single field is an HJPJLStock array on tag 0. readFrom decodes it and
 * writeTo encodes it, with the double-precision setting carried between them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJPJLRsp extends JceStruct {
    /**
     * A shared one-element sample that tells readArray the element type.
     */
    static HJPJLStock[] cache_vStock = new HJPJLStock[1];

    static {
        cache_vStock[0] = new HJPJLStock();
    }

    public HJPJLStock[] vStock = null;

    public HJPJLRsp() {
    }

    public HJPJLRsp(HJPJLStock[] vStock) {
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vStock = jceDecoder.readArray(cache_vStock, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null vStock leaves tag 0 out of the output.
        if (this.vStock != null) {
            jceEncoder.writeArray(this.vStock, 0);
        }
        jceEncoder.endWrite();
    }
}
