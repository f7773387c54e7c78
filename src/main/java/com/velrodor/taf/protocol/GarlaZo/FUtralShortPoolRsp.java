/*
 * Carries a response made of an int date, an array of FUltraShorttermStkIf and two nested maps
 * from int to a map of int to FStkPoolZdData, under tags 0 to 3. writeTo skips each null reference
 * field. readFrom decodes the same tags, using the static cache objects as templates for array
 * elements and for map keys and values.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class FUtralShortPoolRsp extends JceStruct {
    /**
     * These caches are static and shared by all instances. The static block below gives each one a
     * single placeholder entry, so the decoder has a concrete element, key and value to read
     * against.
     */
    static FUltraShorttermStkIf[] cache_vecStock = new FUltraShorttermStkIf[1];
    static Map<Integer, Map<Integer, FStkPoolZdData>> cache_mapPoolZd = new HashMap();
    static Map<Integer, Map<Integer, FStkPoolZdData>> cache_mapCbPoolZd = new HashMap();

    static {
        cache_vecStock[0] = new FUltraShorttermStkIf();
        // Both template maps have the same shape: one outer key 0 maps to an inner map with one
        // key 0, matching the declared type of tags 2 and 3.
        HashMap<Integer, FStkPoolZdData> poolZd = new HashMap<>();
        poolZd.put(0, new FStkPoolZdData());
        cache_mapPoolZd.put(0, poolZd);
        HashMap<Integer, FStkPoolZdData> cbPoolZd = new HashMap<>();
        cbPoolZd.put(0, new FStkPoolZdData());
        cache_mapCbPoolZd.put(0, cbPoolZd);
    }

    public Map<Integer, Map<Integer, FStkPoolZdData>> mapCbPoolZd;
    public Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd;
    public int iDate;
    public FUltraShorttermStkIf[] vecStock;

    public FUtralShortPoolRsp() {
        this.iDate = 0;
        this.vecStock = null;
        this.mapPoolZd = null;
        this.mapCbPoolZd = null;
    }

    public FUtralShortPoolRsp(int iDate, FUltraShorttermStkIf[] vecStock, Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd, Map<Integer, Map<Integer, FStkPoolZdData>> mapCbPoolZd) {
        this.iDate = iDate;
        this.vecStock = vecStock;
        this.mapPoolZd = mapPoolZd;
        this.mapCbPoolZd = mapCbPoolZd;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iDate, 0);
        FUltraShorttermStkIf[] vecStock = this.vecStock;
        if (vecStock != null) {
            _os.writeArray(vecStock, 1);
        }
        Map<Integer, Map<Integer, FStkPoolZdData>> mapPoolZd = this.mapPoolZd;
        // mapPoolZd and mapCbPoolZd have the same type and are told apart only by their tags, 2
        // and 3. Swapping the tags on one side only would read each map into the other field
        // without any type mismatch.
        if (mapPoolZd != null) {
            _os.writeMap(mapPoolZd, 2);
        }
        Map<Integer, Map<Integer, FStkPoolZdData>> mapCbPoolZd = this.mapCbPoolZd;
        if (mapCbPoolZd != null) {
            _os.writeMap(mapCbPoolZd, 3);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iDate = _is.readInt(this.iDate, 0, false);
        this.vecStock = _is.readArray(cache_vecStock, 1, false);
        this.mapPoolZd = (Map) _is.readMap(cache_mapPoolZd, 2, false);
        this.mapCbPoolZd = (Map) _is.readMap(cache_mapCbPoolZd, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
