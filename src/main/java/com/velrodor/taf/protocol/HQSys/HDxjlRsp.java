/*
 * Response with a single HDxjl array at tag 0, read through readArray with the static sample below
 * and written with writeArray only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjlRsp extends JceStruct {
    /**
     * Sample array of length one whose slot the static block fills with a default HDxjl, shared by
     * all instances.
     */
    static HDxjl[] cache_vDxjl = new HDxjl[1];

    static {
        cache_vDxjl[0] = new HDxjl();
    }

    public HDxjl[] vDxjl = null;

    public HDxjlRsp() {
    }

    public HDxjlRsp(HDxjl[] vDxjl) {
        this.vDxjl = vDxjl;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vDxjl = jceDecoder.readArray(cache_vDxjl, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vDxjl != null) {
            jceEncoder.writeArray(this.vDxjl, 0);
        }
        jceEncoder.endWrite();
    }
}
