/*
 * Holds a map from int keys to arrays of StockHq, encoded as a single map field at tag 1. writeTo
 * skips the field when the map is null, which is the default. readFrom decodes the field using the
 * static sample in cache_mData to learn the nested types.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockPoolRsp extends JceStruct {

    public Map<Integer, StockHq[]> mData;

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mData != null) {
            jceEncoder.writeMap(this.mData, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The decoder's result is cast through the raw Map type to fit the generic field.
        this.mData = (Map) jceDecoder.readMap(cache_mData, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static Map<Integer, StockHq[]> cache_mData;

    // Sample entry that tells the decoder the map's key and value types.
    static {
        cache_mData = new HashMap();
        StockHq[] stockHqArr = {new StockHq()};
        cache_mData.put(0, stockHqArr);
    }

    public StockPoolRsp() {
        this.mData = null;
    }

    public StockPoolRsp(Map<Integer, StockHq[]> mData) {
        this.mData = mData;
    }
}
