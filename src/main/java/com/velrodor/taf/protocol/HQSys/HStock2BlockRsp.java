/*
 * Response that wraps a single array of HStockHq records at JCE tag 0. A null array is not written
 * at all, and decoding replaces vBlock with the array the decoder yields for that tag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock2BlockRsp extends JceStruct {
    /**
     * One-element array whose only entry is the prototype readArray uses to learn the element
     * type; the static block fills it at class load, before any decode can run.
     */
    static HStockHq[] cache_vBlock = new HStockHq[1];

    static {
        cache_vBlock[0] = new HStockHq();
    }

    public HStockHq[] vBlock = null;

    public HStock2BlockRsp() {
    }

    public HStock2BlockRsp(HStockHq[] vBlock) {
        this.vBlock = vBlock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vBlock = jceDecoder.readArray(cache_vBlock, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vBlock != null) {
            jceEncoder.writeArray(this.vBlock, 0);
        }
        jceEncoder.endWrite();
    }
}
