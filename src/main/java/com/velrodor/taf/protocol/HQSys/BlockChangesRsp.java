/*
 * Wraps one array of SBlockChange records at tag 0 of a Jce struct. The array is decoded through a
 * one-element prototype array and encoded only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BlockChangesRsp extends JceStruct {
    /**
     * One-element array whose single entry tells readArray the element type; the static block
     * fills it once for all instances.
     */
    static SBlockChange[] cache_vecData;
    public SBlockChange[] vecData = null;

    public BlockChangesRsp() {
    }

    public BlockChangesRsp(SBlockChange[] vecData) {
        this.vecData = vecData;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vecData = jceDecoder.readArray(cache_vecData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null vecData writes no tag 0 at all, which differs from writing an empty array.
        if (this.vecData != null) {
            jceEncoder.writeArray(this.vecData, 0);
        }
        jceEncoder.endWrite();
    }

    static {
        cache_vecData = new SBlockChange[1];
        SBlockChange sBlockChange = new SBlockChange();
        cache_vecData[0] = sBlockChange;
    }
}
