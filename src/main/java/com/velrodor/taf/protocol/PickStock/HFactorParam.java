/*
 * Pairs a factor type code with an Integer-to-Integer map and encodes them as tags 1 and 2. The
 * map is skipped on write when null, while eFactorType is always written.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HFactorParam extends JceStruct {
    static int cache_eFactorType;
    /**
     * A shared map holding one Integer key and one Integer value, seeded in the static block. It
     * is passed to readMap for tag 2, and the result is cast back to the typed field.
     */
    static Map<Integer, Integer> cache_mapDataType = new HashMap<>();
    public int eFactorType = 0;
    public Map<Integer, Integer> mapDataType = null;

    public HFactorParam() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.eFactorType = decoder.readInt(this.eFactorType, 1, false);
        this.mapDataType = (Map)decoder.readMap(cache_mapDataType, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.eFactorType, 1);
        if (this.mapDataType != null) {
            encoder.writeMap(this.mapDataType, 2);
        }

        encoder.endWrite();
    }

    public HFactorParam(int eFactorType, Map<Integer, Integer> mapDataType) {
        this.eFactorType = eFactorType;
        this.mapDataType = mapDataType;
    }

    static {
        cache_mapDataType.put(0, 0);
    }
}
