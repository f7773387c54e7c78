/*
 * Request that pairs a required NewsIdListReq at tag 0 with an optional array of StockInfo at tag
 * 1. Static prototypes, a blank NewsIdListReq and a one-element StockInfo array, tell readFrom
 * which types to decode. writeTo always writes the nested request and writes the stock array only
 * when it is non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class stocksNewsReq extends JceStruct {
    static NewsIdListReq cache_idListReq;
    static StockInfo[] cache_vStockList;
    public NewsIdListReq idListReq;
    public StockInfo[] vStockList;

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static {
        NewsIdListReq newsIdListReq = new NewsIdListReq();
        cache_idListReq = newsIdListReq;
        StockInfo[] vStockListCache = new StockInfo[1];
        cache_vStockList = vStockListCache;
        vStockListCache[0] = new StockInfo();
    }

    /**
     * idListReq starts null but is written without a null check, so assign it before encoding.
     * vStockList may stay null, and it is then omitted.
     */
    public stocksNewsReq() {
        this.idListReq = null;
        this.vStockList = null;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.idListReq = jceDecoder.readStruct(cache_idListReq, 0, true);
        this.vStockList = jceDecoder.readArray(cache_vStockList, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeStruct(this.idListReq, 0);
        StockInfo[] vStockList = this.vStockList;
        if (vStockList != null) {
            jceEncoder.writeArray(vStockList, 1);
        }
        jceEncoder.endWrite();
    }

    public stocksNewsReq(NewsIdListReq newsIdListReq, StockInfo[] vStockList) {
        this.idListReq = newsIdListReq;
        this.vStockList = vStockList;
    }
}
