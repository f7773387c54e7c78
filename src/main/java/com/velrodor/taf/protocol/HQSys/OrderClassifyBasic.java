/*
 * Pairs a stock reference with two ints and moves them through JCE tags 0 to 2 in the same order
 * on read and write. The stock struct is decoded against a shared static prototype and skipped on
 * write when null, while both ints are always passed to the encoder.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrderClassifyBasic extends JceStruct {
    static HStockUnique cache_stock;
    public HStockUnique stock;
    public int iOrderType;
    public int count;

    static {
        // Assigned in the static block; class initialisation finishes before any readFrom can pass
        // it to readStruct.
        cache_stock = new HStockUnique();
    }

    /**
     * A fresh instance has a null stock, so writeTo skips tag 0 and passes only tags 1 and 2 until
     * stock is set.
     */
    public OrderClassifyBasic() {
        this.stock = null;
        this.iOrderType = 0;
        this.count = 0;
    }

    public OrderClassifyBasic(HStockUnique stock, int iOrderType, int count) {
        this.stock = stock;
        this.iOrderType = iOrderType;
        this.count = count;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stock = jceDecoder.readStruct(cache_stock, 0, false);
        this.iOrderType = jceDecoder.readInt(this.iOrderType, 1, false);
        this.count = jceDecoder.readInt(this.count, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.stock != null) {
            jceOutputStream.writeStruct(this.stock, 0);
        }
        jceOutputStream.writeInt(this.iOrderType, 1);
        jceOutputStream.writeInt(this.count, 2);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
