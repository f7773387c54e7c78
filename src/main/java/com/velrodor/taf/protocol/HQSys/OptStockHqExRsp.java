/*
 * Response struct carrying OptStockHqEx entries as one array at tag 0, read and written under the
 * same tag and left out of the output when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OptStockHqExRsp extends JceStruct {
    /**
     * One-slot prototype for readArray; building its element runs OptStockHqEx's static
     * initialisation, so that class's own caches exist before any response is decoded.
     */
    static OptStockHqEx[] cache_vOptStockHqEx = new OptStockHqEx[1];
    public OptStockHqEx[] vOptStockHqEx;

    static {
        cache_vOptStockHqEx[0] = new OptStockHqEx();
    }

    public OptStockHqExRsp() {
        this.vOptStockHqEx = null;
    }

    public OptStockHqExRsp(OptStockHqEx[] vOptStockHqEx) {
        this.vOptStockHqEx = vOptStockHqEx;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vOptStockHqEx = jceDecoder.readArray(cache_vOptStockHqEx, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.vOptStockHqEx != null) {
            jceOutputStream.writeArray(this.vOptStockHqEx, 0);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
