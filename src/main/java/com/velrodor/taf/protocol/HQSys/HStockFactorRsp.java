/*
 * Wraps a response map from Integer keys to FactorDayList values under the single tag 1, decoded
 * by readFrom and encoded by writeTo. A null map writes no tag at all.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HStockFactorRsp extends JceStruct {
    public Map<Integer, FactorDayList> mapFactor;
    
    static Map<Integer, FactorDayList> cache_mapFactor;

    public HStockFactorRsp() {
        this.mapFactor = null;
    }

    public HStockFactorRsp(final Map<Integer, FactorDayList> mapFactor) {
        this.mapFactor = mapFactor;
    }

    @Override
    public void readFrom(final JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mapFactor = jceDecoder.readMap(HStockFactorRsp.cache_mapFactor, 1, false);

        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        if (this.mapFactor != null) {
            jceEncoder.writeMap(this.mapFactor, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(final StringBuilder sb, final int n) {
    }
    
    static {
        // The cache map holds one entry, key 0 with a default FactorDayList, giving the decoder a
        // sample key and value of the map's types. It is built once and shared.
        HStockFactorRsp.cache_mapFactor = new HashMap<Integer, FactorDayList>();
        final Integer value = 0;
        final FactorDayList value2 = new FactorDayList();
        HStockFactorRsp.cache_mapFactor.put(value, value2);
    }
}
