/*
 * Reply struct wrapping a single HWarrantHkData at tag 0, decoded with readStruct in readFrom and
 * written with writeStruct in writeTo only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantHkRsp extends JceStruct {
    /**
     * Shared template passed to readStruct for tag 0; each decode assigns its result to stStock.
     */
    static HWarrantHkData cache_stStock = new HWarrantHkData();

    public HWarrantHkData stStock = null;

    public HWarrantHkRsp() {
    }

    public HWarrantHkRsp(HWarrantHkData stStock) {
        this.stStock = stStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stStock = jceDecoder.readStruct(cache_stStock, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null stStock leaves the encoded body with no tags at all.
        if (this.stStock != null) {
            jceEncoder.writeStruct(this.stStock, 0);
        }
        jceEncoder.endWrite();
    }
}
