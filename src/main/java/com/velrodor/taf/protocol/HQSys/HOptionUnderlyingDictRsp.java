/*
 * Response mapping Integer keys to arrays of HOptionUnderlyingDictInfo at tag 0, so each key
 * groups any number of dictionary entries. The map is omitted when null and replaced whole on
 * read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HOptionUnderlyingDictRsp extends JceStruct {
    /**
     * The static block stores one sample entry, key 0 mapped to a one-element array holding a
     * default HOptionUnderlyingDictInfo. This lets readMap learn both the key type and the nested
     * array's element type. The map is only passed to readMap.
     */
    static Map<Integer, HOptionUnderlyingDictInfo[]> cache_mapDict = new HashMap<>();

    static {
        HOptionUnderlyingDictInfo[] mapDictValue = new HOptionUnderlyingDictInfo[1];
        mapDictValue[0] = new HOptionUnderlyingDictInfo();
        cache_mapDict.put(0, mapDictValue);
    }

    public Map<Integer, HOptionUnderlyingDictInfo[]> mapDict = null;

    public HOptionUnderlyingDictRsp() {
    }

    public HOptionUnderlyingDictRsp(Map<Integer, HOptionUnderlyingDictInfo[]> mapDict) {
        this.mapDict = mapDict;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mapDict = jceDecoder.readMap(cache_mapDict, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mapDict != null) {
            jceEncoder.writeMap(this.mapDict, 0);
        }
        jceEncoder.endWrite();
    }
}
