/*
 * Response wrapping an array of HDDERank rows at tag 0; readFrom assigns the array readArray
 * returns, and writeTo writes it only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERankRsp extends JceStruct {
    /**
     * Static one-element sample, its slot filled in the static block with a default HDDERank,
     * handed to readArray on every decode by any instance.
     */
    static HDDERank[] cache_vDDERank = new HDDERank[1];

    static {
        cache_vDDERank[0] = new HDDERank();
    }

    public HDDERank[] vDDERank = null;

    public HDDERankRsp() {
    }

    public HDDERankRsp(HDDERank[] vDDERank) {
        this.vDDERank = vDDERank;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vDDERank = jceDecoder.readArray(cache_vDDERank, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vDDERank != null) {
            jceEncoder.writeArray(this.vDDERank, 0);
        }
        jceEncoder.endWrite();
    }
}
