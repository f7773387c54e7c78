/*
 * Wraps an array of HTransaction records at tag 0 for the JCE codec. readFrom decodes it with a
 * one-element sample array filled in the static block. writeTo writes the array only when it is
 * non-null and otherwise leaves tag 0 out of the output.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTransDataRsp extends JceStruct {
    /**
     * The single default HTransaction is its only element, so the sample array given to readArray
     * is not empty.
     */
    static HTransaction[] cache_vTrans = new HTransaction[1];

    static {
        cache_vTrans[0] = new HTransaction();
    }

    public HTransaction[] vTrans = null;

    public HTransDataRsp() {
    }

    public HTransDataRsp(HTransaction[] vTrans) {
        this.vTrans = vTrans;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vTrans = jceDecoder.readArray(cache_vTrans, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vTrans != null) {
            jceEncoder.writeArray(this.vTrans, 0);
        }
        jceEncoder.endWrite();
    }
}
