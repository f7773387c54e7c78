/*
 * Response carrying an array of HStockAHRsp entries at JCE tag 0, each entry encoded through its
 * own writeTo and decoded through its own readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHBatchRsp extends JceStruct {
    /**
     * Element-type prototype for readArray. The static initializer fills slot 0 at class load, so
     * the array is never passed with a null entry.
     */
    static HStockAHRsp[] cache_vAHStock = new HStockAHRsp[1];

    static {
        cache_vAHStock[0] = new HStockAHRsp();
    }

    public HStockAHRsp[] vAHStock = null;

    public HStockAHBatchRsp() {
    }

    public HStockAHBatchRsp(HStockAHRsp[] vAHStock) {
        this.vAHStock = vAHStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vAHStock = jceDecoder.readArray(cache_vAHStock, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vAHStock != null) {
            jceEncoder.writeArray(this.vAHStock, 0);
        }
        jceEncoder.endWrite();
    }
}
