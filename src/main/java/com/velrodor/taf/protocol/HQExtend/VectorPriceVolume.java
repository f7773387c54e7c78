/*
 * Wraps an array of PriceVolume pairs as a single list field at tag 0. writeTo omits the field
 * when the array is null, which is how the default constructor leaves it. readFrom decodes the
 * elements using the static cache_vVolume sample.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class VectorPriceVolume extends JceStruct {

    public PriceVolume[] vVolume;

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vVolume != null) {
            jceEncoder.writeArray(this.vVolume, 0);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vVolume = jceDecoder.readArray(cache_vVolume, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    // Sample element that tells the decoder the array's element type.
    static PriceVolume[] cache_vVolume = new PriceVolume[1];

    static {
        // Filling element 0 is needed because new PriceVolume[1] on its own holds only null.
        cache_vVolume[0] = new PriceVolume();
    }

    public VectorPriceVolume() {
        this.vVolume = null;
    }

    public VectorPriceVolume(PriceVolume[] vVolume) {
        this.vVolume = vVolume;
    }
}
