/*
 * Holds four nested maps, each keyed first by a String and then by an Integer, and moves them to
 * and from the JCE wire format under tags 0 to 3. readFrom fills every field from a JceDecoder
 * between beginRead and endRead, passing one static sample map per field as the first argument to
 * readMap. writeTo writes only the non-null maps, in the same tag order, and then calls endWrite.
 * The double-precision value returned by endRead is kept in the inherited field and handed back to
 * the encoder before writing, so a decode followed by an encode reuses it.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 风暴眼的拓展字段
 */
public final class FBlockStormEyeExt extends JceStruct {

    /**
     * 各主题每日领涨个股数量
     */
    public Map<String, Map<Integer, Map<String, Integer>>> mapBlkStkLeadNum;
    /**
     * Outer String key to an Integer key to a Boolean flag, carried at tag 1 between the
     * lead-count map and the change-ratio map.
     */
    public Map<String, Map<Integer, Boolean>> mapBlkUnuActNum;
    /**
     * 各主题当日的涨幅
     */
    public Map<String, Map<Integer, Double>> mapBlkChgRatio;
    /**
     * 各主题当日的主资金净流入占比
     */
    public Map<String, Map<Integer, Double>> mapBlkMainRatio;

    /**
     * Static sample for tag 0, shared by all instances. It holds one placeholder entry that nests
     * a stock map inside a day map, so all three levels of key and value types are present. It is
     * only passed to readMap and is never assigned to a field.
     */
    static Map<String, Map<Integer, Map<String, Integer>>> cache_mapBlkStkLeadNum = new HashMap<String, Map<Integer, Map<String, Integer>>>();

    static {
        Map<Integer, Map<String, Integer>> dayMap = new HashMap<Integer, Map<String, Integer>>();
        Map<String, Integer> stockMap = new HashMap<String, Integer>();
        int dayKey = 0;
        dayMap.put(dayKey, stockMap);
        int leadNum = 0;
        stockMap.put("", leadNum);
        cache_mapBlkStkLeadNum.put("", dayMap);
    }

    /**
     * Sample for tag 1, holding a single Integer-to-Boolean entry under one placeholder key, built
     * the same way as the sample above.
     */
    static Map<String, Map<Integer, Boolean>> cache_mapBlkUnuActNum = new HashMap<>();

    static {
        Map<Integer, Boolean> dayMap = new HashMap<>();
        dayMap.put(0, false);
        cache_mapBlkUnuActNum.put("", dayMap);
    }


    /**
     * The two ratio samples for tags 2 and 3 have the same shape, with one Integer-to-Double entry
     * each.
     */
    static Map<String, Map<Integer, Double>> cache_mapBlkChgRatio = new HashMap<String, Map<Integer, Double>>();

    static {
        Map<Integer, Double> dayMap = new HashMap<Integer, Double>();
        int dayKey = 0;
        double  ratio = 0;
        dayMap.put(dayKey, ratio);
        cache_mapBlkChgRatio.put("", dayMap);
    }

    static Map<String, Map<Integer, Double>> cache_mapBlkMainRatio = new HashMap<String, Map<Integer, Double>>();

    static {
        int dayKey = 0;
        Map<Integer, Double> dayMap = new HashMap<Integer, Double>();
        double  ratio = 0;
        dayMap.put(dayKey, ratio);
        cache_mapBlkMainRatio.put("", dayMap);
    }

    /**
     * Leaves all four maps null, so calling writeTo on a fresh instance writes no fields and only
     * calls endWrite.
     */
    public FBlockStormEyeExt() {
        super();
        mapBlkStkLeadNum = null;
        mapBlkUnuActNum = null;
        mapBlkChgRatio = null;
        mapBlkMainRatio = null;
    }

    /**
     * Stores the caller's map references directly, with no copy, so later changes to those maps
     * show up in what writeTo sends.
     */
    public FBlockStormEyeExt(Map<String, Map<Integer, Map<String, Integer>>> mapBlkStkLeadNum, Map<String, Map<Integer, Boolean>> mapBlkUnuActNum, Map<String, Map<Integer, Double>> mapBlkChgRatio, Map<String, Map<Integer, Double>> mapBlkMainRatio) {
        this.mapBlkStkLeadNum = mapBlkStkLeadNum;
        this.mapBlkUnuActNum = mapBlkUnuActNum;
        this.mapBlkChgRatio = mapBlkChgRatio;
        this.mapBlkMainRatio = mapBlkMainRatio;
    }

    public void display(StringBuilder _os_, int _level_) {}

    public void readFrom(JceDecoder _is_) {
        _is_.beginRead();
        // The tags 0 to 3 used here must stay paired with the tags in writeTo. Every read passes
        // false as the third argument.
        this.mapBlkStkLeadNum = _is_.readMap(cache_mapBlkStkLeadNum, 0, false);
        this.mapBlkUnuActNum = _is_.readMap(cache_mapBlkUnuActNum, 1, false);
        this.mapBlkChgRatio = _is_.readMap(cache_mapBlkChgRatio, 2, false);
        this.mapBlkMainRatio = _is_.readMap(cache_mapBlkMainRatio, 3, false);
        this._jce_double_precision_ = _is_.endRead();
    }

    public void writeTo(JceEncoder _os_) {
        // Set before any field is written, so the doubles in the ratio maps are encoded with the
        // precision recorded by the last readFrom.
        _os_.setDoublePrecision(this._jce_double_precision_);
        // A null map is skipped rather than written, so its tag is absent from the output.
        if (this.mapBlkStkLeadNum != null) {
            _os_.writeMap(this.mapBlkStkLeadNum, 0);
        }
        if (this.mapBlkUnuActNum != null) {
            _os_.writeMap(this.mapBlkUnuActNum, 1);
        }
        if (this.mapBlkChgRatio != null) {
            _os_.writeMap(this.mapBlkChgRatio, 2);
        }
        if (this.mapBlkMainRatio != null) {
            _os_.writeMap(this.mapBlkMainRatio, 3);
        }
        _os_.endWrite();
    }
}
