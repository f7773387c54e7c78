/*
 * Batch response carrying HDDERank entries in one array at JCE tag 0. The array is left out of the
 * stream when it is null and is replaced wholesale on each readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDDEBatchRsp extends JceStruct {
    /**
     * Single-slot array whose default HDDERank, set at class load, serves as the element prototype
     * for readArray.
     */
    static HDDERank[] cache_vStockDDE = new HDDERank[1];

    static {
        cache_vStockDDE[0] = new HDDERank();
    }

    public HDDERank[] vStockDDE = null;

    public HStockDDEBatchRsp() {
    }

    public HStockDDEBatchRsp(HDDERank[] vStockDDE) {
        this.vStockDDE = vStockDDE;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vStockDDE = jceDecoder.readArray(cache_vStockDDE, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vStockDDE != null) {
            jceEncoder.writeArray(this.vStockDDE, 0);
        }
        jceEncoder.endWrite();
    }
}
