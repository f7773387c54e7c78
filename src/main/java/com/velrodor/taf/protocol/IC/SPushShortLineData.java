/*
 * Wraps an optional map from integer keys to arrays of SShortLineStrategyNew at tag 1. A static
 * single-entry prototype map supplies the types for decoding, and encoding writes the map only
 * when it is non-null.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushShortLineData extends JceStruct {
    static Map<Integer, SShortLineStrategyNew[]> cache_mData;
    public Map<Integer, SShortLineStrategyNew[]> mData;

    static {
        HashMap hashMap = new HashMap();
        cache_mData = hashMap;
        // Key 0 with a one-element array of a default SShortLineStrategyNew describes the map's
        // key type and array element type to readMap.
        hashMap.put(0, new SShortLineStrategyNew[]{new SShortLineStrategyNew()});
    }

    public SPushShortLineData() {
        this.mData = null;
    }

    /**
     * The caller's map is stored directly, so entries added later are included by writeTo.
     */
    public SPushShortLineData(Map<Integer, SShortLineStrategyNew[]> map) {
        this.mData = map;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The unchecked raw cast relies on readMap building values shaped like the prototype
        // entry.
        this.mData = (Map) jceDecoder.readMap(cache_mData, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        Map<Integer, SShortLineStrategyNew[]> map = this.mData;
        if (map != null) {
            jceEncoder.writeMap(map, 1);
        }
        jceEncoder.endWrite();
    }
}
