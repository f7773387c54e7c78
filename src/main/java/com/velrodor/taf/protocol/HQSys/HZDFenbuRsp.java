/*
 * Carries one map from integer keys to HZDFenBuInfo values under tag 0. readFrom fills the map
 * through the decoder, using cache_mapData as its type prototype. writeTo emits the map only when
 * it is non-null, with the field write placed between setDoublePrecision and endWrite.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HZDFenbuRsp extends JceStruct {
    /**
     * Shared by every instance; its single entry only gives readMap the key and value types to
     * decode into.
     */
    static Map<Integer, HZDFenBuInfo> cache_mapData = new HashMap<>();

    static {
        cache_mapData.put(0, new HZDFenBuInfo());
    }

    public Map<Integer, HZDFenBuInfo> mapData = null;

    public HZDFenbuRsp() {
    }

    public HZDFenbuRsp(Map<Integer, HZDFenBuInfo> mapData) {
        this.mapData = mapData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mapData = jceDecoder.readMap(cache_mapData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mapData != null) {
            jceEncoder.writeMap(this.mapData, 0);
        }
        jceEncoder.endWrite();
    }
}
