/*
 * Response holding a map from String keys to HType2StockRsp at tag 0. The map is replaced
 * wholesale on read and written only when non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HBlock2StockRsp extends JceStruct {
    /**
     * Static and shared; seeded with a single String-keyed sample entry, which together with the
     * tag is all readMap receives for this field.
     */
    static Map<String, HType2StockRsp> cache_mStockList = new HashMap<>();

    static {
        cache_mStockList.put("", new HType2StockRsp());
    }

    public Map<String, HType2StockRsp> mStockList = null;

    public HBlock2StockRsp() {
    }

    /**
     * Stores the map by reference, so entries the caller adds later become part of the next
     * writeTo.
     */
    public HBlock2StockRsp(Map<String, HType2StockRsp> mStockList) {
        this.mStockList = mStockList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mStockList = jceDecoder.readMap(cache_mStockList, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mStockList != null) {
            jceEncoder.writeMap(this.mStockList, 0);
        }
        jceEncoder.endWrite();
    }
}
