/*
 * Wraps a single optional map under tag 0, from integer keys to arrays of FZTAnalyzeInfo records,
 * and moves it to and from the JCE format. The static sample map, with key 0 mapped to a
 * one-element array, gives readMap the key and value types to decode into.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class FZTAnalyze extends JceStruct {
    static Map<Integer, FZTAnalyzeInfo[]> cache_mapZTAnalyze;
    public Map<Integer, FZTAnalyzeInfo[]> mapZTAnalyze = null;

    static {
        cache_mapZTAnalyze = new HashMap();
        Integer key = 0;
        FZTAnalyzeInfo[] infos = new FZTAnalyzeInfo[1];
        FZTAnalyzeInfo info = new FZTAnalyzeInfo();
        infos[0] = info;
        cache_mapZTAnalyze.put(key, infos);
    }

    public FZTAnalyze() {
    }

    public FZTAnalyze(Map<Integer, FZTAnalyzeInfo[]> mapZTAnalyze) {
        this.mapZTAnalyze = mapZTAnalyze;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // readMap is typed from the sample map, so its result is cast back to the field's generic
        // Map type without a compile-time check.
        this.mapZTAnalyze = (Map)decoder.readMap(cache_mapZTAnalyze, 0, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // With a null map, nothing at all is written for tag 0.
        if (this.mapZTAnalyze != null) {
            encoder.writeMap(this.mapZTAnalyze, 0);
        }

        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
