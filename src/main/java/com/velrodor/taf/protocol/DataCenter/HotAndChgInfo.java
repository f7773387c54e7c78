/*
 * Holds two doubles and an array of String-to-Double maps, encoded as tags 0, 1 and 2. The doubles
 * are always written, and the map array only when non-null. readFrom decodes the array through
 * readObjectArray using a prototype map, then casts the result back to a Map array.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 热度  和 涨跌情况
 */
public final class HotAndChgInfo extends JceStruct {
    public double fHotIndex;
    public double fChgRatio;
    /**
     * One-element prototype array of raw Map type. Its entry only has to show the key and value
     * types, String and Double, so the decoder can rebuild each map.
     */
    static Map<String, Double>[] cache_vDateHotInfo = new Map[1];
    public Map<String, Double>[] vDateHotInfo;

    static {
        HashMap<String, Double> hashMap = new HashMap<>();
        hashMap.put("", Double.valueOf(0.0d));
        cache_vDateHotInfo[0] = hashMap;
    }

    public HotAndChgInfo() {
        this.fHotIndex = 0.0d;
        this.fChgRatio = 0.0d;
        this.vDateHotInfo = null;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeDouble(this.fHotIndex, 0);
        jceEncoder.writeDouble(this.fChgRatio, 1);
        Map<String, Double>[] vDateHotInfo = this.vDateHotInfo;
        if (vDateHotInfo != null) {
            jceEncoder.writeArray(vDateHotInfo, 2);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.fHotIndex = jceDecoder.readDouble(this.fHotIndex, 0, false);
        this.fChgRatio = jceDecoder.readDouble(this.fChgRatio, 1, false);
        // The cast is unchecked for the generic key and value types, which the decoder takes from
        // the prototype map.
        this.vDateHotInfo = (Map[]) jceDecoder.readObjectArray(cache_vDateHotInfo, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public HotAndChgInfo(double fHotIndex, double fChgRatio, Map<String, Double>[] vDateHotInfo) {
        this.fHotIndex = fHotIndex;
        this.fChgRatio = fChgRatio;
        this.vDateHotInfo = vDateHotInfo;
    }
}
