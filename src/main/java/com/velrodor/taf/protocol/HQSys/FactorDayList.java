/*
 * Wraps one map from Integer keys to FactorInfo values at tag 0. readFrom replaces the whole map
 * with the one the decoder returns, and writeTo emits it only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class FactorDayList extends JceStruct {
    /**
     * Static and shared by every instance. Its one sample entry, key 0 and an empty FactorInfo, is
     * all the decoder is handed for this map's types.
     */
    static Map<Integer, FactorInfo> cache_mapFactorDay = new HashMap<>();

    static {
        cache_mapFactorDay.put(0, new FactorInfo());
    }

    public Map<Integer, FactorInfo> mapFactorDay = null;

    public FactorDayList() {
    }

    public FactorDayList(Map<Integer, FactorInfo> mapFactorDay) {
        this.mapFactorDay = mapFactorDay;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mapFactorDay = jceDecoder.readMap(cache_mapFactorDay, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mapFactorDay != null) {
            jceEncoder.writeMap(this.mapFactorDay, 0);
        }
        jceEncoder.endWrite();
    }
}
