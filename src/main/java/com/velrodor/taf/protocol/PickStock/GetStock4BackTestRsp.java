/*
 * Response that maps Integer keys to arrays of StockFactorData, sent as one map under tag 1.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 *  获取股票代码列表回测返回结构
 */
public final class GetStock4BackTestRsp extends JceStruct {

    /**
     *  value:返回的股票与指标信息集合
     */
    public Map<Integer, StockFactorData[]> mData = null;

    public GetStock4BackTestRsp() {
    }

    public GetStock4BackTestRsp(Map<Integer, StockFactorData[]> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // A null map writes nothing for tag 1, but an empty map is not null and is still written.
        if (mData != null) {
            encoder.writeMap(mData, 1);
        }
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        mData = decoder.readMap(cache_mData, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }
    /**
     * Static sample passed to readMap: a raw HashMap with one entry, key 0 mapped to a one-element
     * StockFactorData array, so that both a key and a value sample are present.
     */
    static Map<Integer, StockFactorData[]> cache_mData;
    static {
        cache_mData = new HashMap();
        Integer key = 0;
        StockFactorData[] value = new StockFactorData[1];
        value[0] = new StockFactorData();
        cache_mData.put(key, value);
    }
}
