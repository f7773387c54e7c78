/*
 * Serializable list of SelfStockInfo entries plus a long timestamp, both required at tags 0 and 1.
 * readFrom uses a static one-element prototype array to tell the decoder the element type. writeTo
 * writes both tags unconditionally.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserStock extends JceStruct {
    static SelfStockInfo[] cache_stockList;

    public long timeStamp;
    public SelfStockInfo[] stockList;

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static {
        SelfStockInfo[] stockListCache = new SelfStockInfo[1];
        cache_stockList = stockListCache;
        stockListCache[0] = new SelfStockInfo();
    }

    /**
     * stockList starts null although tag 0 is required and writeArray receives it unchecked.
     * Assign an array, even an empty one, before encoding.
     */
    public UserStock() {
        this.stockList = null;
        this.timeStamp = 0;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stockList = jceDecoder.readArray(cache_stockList, 0, true);
        this.timeStamp = jceDecoder.readLong(this.timeStamp, 1, true);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeArray(this.stockList, 0);
        jceEncoder.writeLong(this.timeStamp, 1);
        jceEncoder.endWrite();
    }

    public UserStock(SelfStockInfo[] stockList, long timeStamp) {
        this.stockList = stockList;
        this.timeStamp = timeStamp;
    }
}
