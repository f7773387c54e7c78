/*
 * Response holding an array of HStockBaseInfo records at JCE tag 0. The array is written only when
 * it is non-null and is read back in a single readArray call.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBaseInfoRsp extends JceStruct {
    /**
     * Static one-element template array. The static initializer puts a default HStockBaseInfo in
     * it, so readArray receives a concrete element of the expected type.
     */
    static HStockBaseInfo[] cache_vStockInfo = new HStockBaseInfo[1];

    static {
        cache_vStockInfo[0] = new HStockBaseInfo();
    }

    public HStockBaseInfo[] vStockInfo = null;

    public HStockBaseInfoRsp() {
    }

    public HStockBaseInfoRsp(HStockBaseInfo[] vStockInfo) {
        this.vStockInfo = vStockInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vStockInfo = jceDecoder.readArray(cache_vStockInfo, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vStockInfo != null) {
            jceEncoder.writeArray(this.vStockInfo, 0);
        }
        jceEncoder.endWrite();
    }
}
