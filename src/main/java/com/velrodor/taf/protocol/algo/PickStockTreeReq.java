/*
 * Sends a single int array of types under tag 1 and reads it back from the same tag. When the
 * array is null, writeTo writes no field at all; the no-argument constructor leaves the object in
 * that state.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PickStockTreeReq extends JceStruct {

    /**
     * Allocated with length one when the class loads; the static block then sets its single
     * element to 0.
     */
    static int[] cacheTypes = new int[1];
    
    public int[] types;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.types = decoder.readIntArray(cacheTypes, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.types != null) {
            encoder.writeIntArray(this.types, 1);
        }
        encoder.endWrite();
    }

    public PickStockTreeReq() {
        this.types = null;
    }

    public PickStockTreeReq(final int[] types) {
        this.types = types;
    }
    
    static {
        cacheTypes[0] = 0;
    }
}
