/*
 * Wraps an optional map from String keys to SQtRec values at tag 1. A static prototype map
 * describes both types to readMap, and writeTo leaves tag 1 out when mData is null.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushQtRec extends JceStruct {
    static Map<String, SQtRec> cache_mData;
    public Map<String, SQtRec> mData;

    static {
        HashMap hashMap = new HashMap();
        cache_mData = hashMap;
        // This one entry is a type sample for readMap: a String key and a default SQtRec value.
        hashMap.put("", new SQtRec());
    }

    public SPushQtRec() {
        this.mData = null;
    }

    /**
     * The map is held by reference, not copied.
     */
    public SPushQtRec(Map<String, SQtRec> map) {
        this.mData = map;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The raw cast accepts whatever map readMap builds from the prototype's types.
        this.mData = (Map) jceDecoder.readMap(cache_mData, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        Map<String, SQtRec> map = this.mData;
        if (map != null) {
            jceEncoder.writeMap(map, 1);
        }
        jceEncoder.endWrite();
    }
}
