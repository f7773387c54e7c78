/*
 * Wraps an array of StockCommonInfo under tag 0 for JCE encoding and decoding. writeTo first sets
 * the precision recorded by the last readFrom, writes the array only if it is non-null, then ends
 * the write.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketLeadingStockListRsp extends JceStruct {
    /**
     * One-element array holding a default StockCommonInfo, built once in the static block and
     * passed to readArray as the element template.
     */
    static StockCommonInfo[] cache_stockList;
    public StockCommonInfo[] stockList;

    static {
        StockCommonInfo[] infos = new StockCommonInfo[1];
        cache_stockList = infos;
        infos[0] = new StockCommonInfo();
    }

    public GetMarketLeadingStockListRsp() {
        this.stockList = null;
    }

    public GetMarketLeadingStockListRsp(StockCommonInfo[] stockList) {
        this.stockList = stockList;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        StockCommonInfo[] cache = cache_stockList;
        jceDecoder.beginRead();
        // The decoded array is assigned to the field; the cache itself serves only as a type
        // sample.
        this.stockList = jceDecoder.readArray(cache, 0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        StockCommonInfo[] stockList = this.stockList;
        if (stockList != null) {
            jceEncoder.writeArray(stockList, 0);
        }
        jceEncoder.endWrite();
    }
}
