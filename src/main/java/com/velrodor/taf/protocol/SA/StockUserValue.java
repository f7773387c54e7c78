/*
 * Maps string ids to integers under JCE tag 0 in mUids. readFrom hands readMap a static one-entry
 * sample map, built at class load with an Integer value of 0, and stores the returned map. writeTo
 * writes mUids only when it is non-null and brackets the write with setDoublePrecision and
 * endWrite.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockUserValue extends JceStruct {
    public Map<String, Integer> mUids = null;

    public StockUserValue() {
    }

    public StockUserValue(Map<String, Integer> mUids) {
        this.mUids = mUids;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static Map<String, Integer> cache_mUids = new HashMap<>();

    static {
        String key;
        int value;
        key = "";
        value = 0;
        cache_mUids.put(key, value);
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        mUids = decoder.readMap(cache_mUids, 0, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.mUids != null) {
            encoder.writeMap(this.mUids, 0);
        }
        encoder.endWrite();
    }
}
