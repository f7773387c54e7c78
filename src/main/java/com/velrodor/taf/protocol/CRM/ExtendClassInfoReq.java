/*
 * Encodes a request holding an int array of type codes at tag 0. The array is read through
 * readIntArray and written by writeIntArray only when it is non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExtendClassInfoReq extends JceStruct {
    /**
     * One-element sample array passed to readIntArray; the static block sets its slot to 0, and
     * every instance shares it.
     */
    static int[] cache_types = new int[1];
    public int[] types;

    static {
        cache_types[0] = 0;
    }

    public ExtendClassInfoReq() {
        // Because types starts null, a default-built request writes no tag 0 at all.
        this.types = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.types = jceDecoder.readIntArray(cache_types, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.types != null) {
            jceEncoder.writeIntArray(this.types, 0);
        }
        jceEncoder.endWrite();
    }

    public ExtendClassInfoReq(int[] types) {
        this.types = types;
    }
}
