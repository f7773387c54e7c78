/*
 * Response holding an array of HAHStock entries under JCE tag 0. writeTo leaves the tag out when
 * the array is null, and readFrom assigns the decoded array straight to vAHStock.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockAHListRsp extends JceStruct {
    /**
     * Static single-slot prototype array shared by every instance and filled by the static block;
     * it tells readArray which element type to construct.
     */
    static HAHStock[] cache_vAHStock = new HAHStock[1];

    static {
        cache_vAHStock[0] = new HAHStock();
    }

    public HAHStock[] vAHStock = null;

    public HStockAHListRsp() {
    }

    public HStockAHListRsp(HAHStock[] vAHStock) {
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
