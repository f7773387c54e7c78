/*
 * Pairs an int array vecTime (tag 0) with a map from int to arrays of FZDFenBuNewCurrent (tag 1)
 * for the JCE encoder and decoder. The static caches are filled once in the static block. They
 * give readFrom a sample int element, plus a sample key whose value is a one-element array.
 * Nothing here checks that the map's keys or array lengths line up with vecTime.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class FZDFenBuNewTrend extends JceStruct {
    static int[] cache_vecTime = new int[1];
    static Map<Integer, FZDFenBuNewCurrent[]> cache_mapData = new HashMap();

    static {
        cache_vecTime[0] = 0;
        // The sample entry uses key 0 and one default FZDFenBuNewCurrent, so the decoder knows the
        // value type is an array of that struct.
        cache_mapData.put(0, new FZDFenBuNewCurrent[]{new FZDFenBuNewCurrent()});
    }

    public Map<Integer, FZDFenBuNewCurrent[]> mapData;
    public int[] vecTime;

    public FZDFenBuNewTrend() {
        this.vecTime = null;
        this.mapData = null;
    }

    public FZDFenBuNewTrend(int[] vecTime, Map<Integer, FZDFenBuNewCurrent[]> mapData) {
        this.vecTime = vecTime;
        this.mapData = mapData;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        int[] vecTime = this.vecTime;
        if (vecTime != null) {
            _os.writeIntArray(vecTime, 0);
        }
        Map<Integer, FZDFenBuNewCurrent[]> map = this.mapData;
        if (map != null) {
            _os.writeMap(map, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecTime = _is.readIntArray(cache_vecTime, 0, false);
        this.mapData = (Map) _is.readMap(cache_mapData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
