/*
 * Carries an optional map from string keys to GarlazoZTStockLabelInfo records under tag 0 and a
 * refresh time under tag 1, converted to and from the JCE format. Unlike the other structs, its
 * fields are set in the no-argument constructor rather than where they are declared, with the same
 * result: a null map and a zero time.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class FZTLabelPoolMapInfo extends JceStruct {
    static Map<String, GarlazoZTStockLabelInfo> cache_stockMap;
    public Map<String, GarlazoZTStockLabelInfo> stockMap;
    public long lRefreshTime;

    static {
        // The single-entry sample map tells readMap to decode String keys paired with
        // GarlazoZTStockLabelInfo values.
        cache_stockMap = new HashMap();
        String key = "";
        GarlazoZTStockLabelInfo info = new GarlazoZTStockLabelInfo();
        cache_stockMap.put(key, info);
    }

    public FZTLabelPoolMapInfo() {
        this.stockMap = null;
        this.lRefreshTime = 0L;
    }

    public FZTLabelPoolMapInfo(Map<String, GarlazoZTStockLabelInfo> stockMap, long lRefreshTime) {
        this.stockMap = stockMap;
        this.lRefreshTime = lRefreshTime;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The decoded map is cast back to the field's generic type without a compile-time check.
        this.stockMap = (Map)decoder.readMap(cache_stockMap, 0, false);
        this.lRefreshTime = decoder.readLong(this.lRefreshTime, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // lRefreshTime is always written after the optional map, which keeps the tags in ascending
        // order.
        if (this.stockMap != null) {
            encoder.writeMap(this.stockMap, 0);
        }

        encoder.writeLong(this.lRefreshTime, 1);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
