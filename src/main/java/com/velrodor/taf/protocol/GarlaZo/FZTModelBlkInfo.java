/*
 * Groups a StockInfo struct at tag 0, an array of FSimpleZTStockInfo entries at tag 1 and an
 * integer iHot at tag 2, read and written through JCE. The nested struct and the array are
 * optional and are skipped on write when null, while iHot is always written.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTModelBlkInfo extends JceStruct {
    static StockInfo cache_blk = new StockInfo();
    public StockInfo blk = null;
    /**
     * Java runs static initializers in textual order. This one-element array therefore already
     * exists when the static block below stores a default FSimpleZTStockInfo into its only slot.
     */
    static FSimpleZTStockInfo[] cache_vecStock = new FSimpleZTStockInfo[1];
    public FSimpleZTStockInfo[] vecStock = null;
    public int iHot = 0;

    static {
        FSimpleZTStockInfo stockInfo = new FSimpleZTStockInfo();
        cache_vecStock[0] = stockInfo;
    }

    public FZTModelBlkInfo() {
    }

    public FZTModelBlkInfo(StockInfo blk, FSimpleZTStockInfo[] vecStock, int iHot) {
        this.blk = blk;
        this.vecStock = vecStock;
        this.iHot = iHot;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // cache_blk is the shared template that readStruct works from for the nested StockInfo at
        // tag 0.
        this.blk = decoder.readStruct(cache_blk, 0, false);
        this.vecStock = decoder.readArray(cache_vecStock, 1, false);
        this.iHot = decoder.readInt(this.iHot, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.blk != null) {
            encoder.writeStruct(this.blk, 0);
        }

        if (this.vecStock != null) {
            encoder.writeArray(this.vecStock, 1);
        }

        encoder.writeInt(this.iHot, 2);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
