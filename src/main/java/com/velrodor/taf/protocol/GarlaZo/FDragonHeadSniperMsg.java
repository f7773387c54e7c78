/*
 * Wraps a single map from String keys to StkSimpInfo values under tag 0 for JCE transfer. writeTo
 * emits the map only when it is non-null. readFrom decodes the map against a static one-entry
 * prototype and replaces mapStk with the result.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FDragonHeadSniperMsg extends JceStruct {
    public Map<String, StkSimpInfo> mapStk = null;

    public FDragonHeadSniperMsg() {
    }

    public FDragonHeadSniperMsg(Map<String, StkSimpInfo> mapStk) {
        this.mapStk = mapStk;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // readMap returns a raw Map, so the cast to the generic field type is unchecked; the entry
        // types come from the prototype map.
        this.mapStk = (Map) jceInputStream.readMap(cache_mapStk, 0, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (null != this.mapStk) {
            jceOutputStream.writeMap(this.mapStk, 0);
        }
        jceOutputStream.endWrite();
    }

    // Prototype map whose entry tells the decoder the key and value types.
    static Map<String, StkSimpInfo> cache_mapStk;

    static {
        // Holds exactly one entry, whose String key and StkSimpInfo value give the decoder the key
        // and value types; it is built once and shared by all instances.
        cache_mapStk = new HashMap<>();
        String key = "";
        StkSimpInfo info = new StkSimpInfo();
        cache_mapStk.put(key, info);
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
