/*
 * Wraps an optional map from integer keys to SBlockChange arrays at tag 1. A static prototype map
 * with one entry gives readMap the key and value types, and writeTo emits the map only when it is
 * non-null.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushBlockChangeDataNew extends JceStruct {
    static Map<Integer, SBlockChange[]> cache_mData;
    public Map<Integer, SBlockChange[]> mData;

    static {
        HashMap hashMap = new HashMap();
        cache_mData = hashMap;
        // The single entry, key 0 mapped to a one-element array, only describes types to readMap;
        // its contents carry no data.
        hashMap.put(0, new SBlockChange[]{new SBlockChange()});
    }

    public SPushBlockChangeDataNew() {
        this.mData = null;
    }

    /**
     * The map is kept by reference and not copied.
     */
    public SPushBlockChangeDataNew(Map<Integer, SBlockChange[]> map) {
        this.mData = map;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The raw Map cast assigns readMap's result to the typed field without a checked
        // conversion.
        this.mData = (Map) jceDecoder.readMap(cache_mData, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        Map<Integer, SBlockChange[]> map = this.mData;
        if (map != null) {
            jceEncoder.writeMap(map, 1);
        }
        jceEncoder.endWrite();
    }
}
