/*
 * Wraps an optional array of SBlockChange records at tag 1. Reading uses a static one-element
 * prototype array for the element type. Writing omits tag 1 when vData is null, which is the
 * no-arg constructor's state.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SPushBlockChangeData extends JceStruct {
    /**
     * The static block fills this with one default SBlockChange, used only as the element
     * prototype for readArray.
     */
    static SBlockChange[] cache_vData;
    public SBlockChange[] vData;

    static {
        SBlockChange[] changes = {new SBlockChange()};
        cache_vData = changes;
    }

    public SPushBlockChangeData() {
        this.vData = null;
    }

    /**
     * The caller's array is stored by reference, so later changes to it show up in the next
     * writeTo.
     */
    public SPushBlockChangeData(SBlockChange[] vData) {
        this.vData = vData;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vData = jceDecoder.readArray(cache_vData, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        SBlockChange[] vData = this.vData;
        if (vData != null) {
            jceEncoder.writeArray(vData, 1);
        }
        jceEncoder.endWrite();
    }
}
