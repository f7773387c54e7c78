/*
 * Wraps a single array of HStockHq records at tag 0 for the JCE codec. readFrom decodes it with a
 * one-element sample array built once in the static block. writeTo writes the array only when it
 * is non-null, so a response with nothing set writes no field before endWrite.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHqRsp extends JceStruct {
    static HStockHq[] cache_vStockHq = new HStockHq[1];

    static {
        cache_vStockHq[0] = new HStockHq();
    }

    public HStockHq[] vStockHq = null;

    public HStockHqRsp() {
    }

    public HStockHqRsp(HStockHq[] vStockHq) {
        this.vStockHq = vStockHq;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vStockHq = jceDecoder.readArray(cache_vStockHq, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vStockHq != null) {
            jceEncoder.writeArray(this.vStockHq, 0);
        }
        jceEncoder.endWrite();
    }
}
