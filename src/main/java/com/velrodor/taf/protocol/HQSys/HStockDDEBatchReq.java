/*
 * Batch request that pairs a header struct at JCE tag 0 with an array of HStockUnique entries at
 * tag 1. Either member may be null and is then left out of the stream. The encoder still gets its
 * precision flag first and endWrite last.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDDEBatchReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Static prototype array for tag 1, filled in the static block, which lets readArray know it
     * must build HStockUnique elements; all instances share it.
     */
    static HStockUnique[] cache_vStock = new HStockUnique[1];

    static {
        cache_vStock[0] = new HStockUnique();
    }

    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;

    public HStockDDEBatchReq() {
    }

    public HStockDDEBatchReq(HeaderInfo stHeader, HStockUnique[] vStock) {
        this.stHeader = stHeader;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.vStock = jceDecoder.readArray(cache_vStock, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.vStock != null) {
            jceEncoder.writeArray(this.vStock, 1);
        }
        jceEncoder.endWrite();
    }
}
