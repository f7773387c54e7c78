/*
 * Wraps an optional map from integer keys to SLeadBlkInfo arrays at tag 1. Decoding is driven by a
 * static prototype map holding one entry, and encoding skips tag 1 entirely when mData is null.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SPushLeadBlkInfo extends JceStruct {
    static Map<Integer, SLeadBlkInfo[]> cache_mData;
    public Map<Integer, SLeadBlkInfo[]> mData;

    static {
        HashMap hashMap = new HashMap();
        cache_mData = hashMap;
        // Key 0 and the one default SLeadBlkInfo exist only so readMap can learn the key type and
        // the array element type.
        hashMap.put(0, new SLeadBlkInfo[]{new SLeadBlkInfo()});
    }

    public SPushLeadBlkInfo() {
        this.mData = null;
    }

    /**
     * The caller's map is stored as given, so mutations after construction affect what writeTo
     * emits.
     */
    public SPushLeadBlkInfo(Map<Integer, SLeadBlkInfo[]> map) {
        this.mData = map;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mData = (Map) jceDecoder.readMap(cache_mData, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        Map<Integer, SLeadBlkInfo[]> map = this.mData;
        if (map != null) {
            jceEncoder.writeMap(map, 1);
        }
        jceEncoder.endWrite();
    }
}
