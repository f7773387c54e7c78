/*
 * Groups LYB data for one date into five string-keyed maps of FBlockLYBInfo, covering hot, all,
 * subject, industry and region blocks, plus a map from string keys to arrays of FStkOfBlkLYB.
 * writeTo emits the date at tag 0 and each non-null map at tags 1 through 6, and readFrom reads
 * those tags back in the same order. Each map read gets its own static one-entry map, built when
 * the class loads. The five FBlockLYBInfo maps share one type, so only their tag numbers keep them
 * apart on the wire.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

// 板块LYB数据
public final class FBlockLYB extends JceStruct {

    // 日期
    public int iDate;
    // 热门板块
    public Map<String, FBlockLYBInfo> mapHotBlk;
    // 全部板块
    public Map<String, FBlockLYBInfo> mapAllBlk;
    // 题材板块
    public Map<String, FBlockLYBInfo> mapSubjectBlk;
    // 行业板块
    public Map<String, FBlockLYBInfo> mapIndustryBlk;
    // 地域板块
    public Map<String, FBlockLYBInfo> mapRegionBlk;
    // 板块股票LYB信息
    public Map<String, FStkOfBlkLYB[]> mapBlkStkLYB;

    /**
     * All six maps start null, so only the date is emitted until a map is assigned.
     */
    public FBlockLYB() {
        iDate = 0;
        mapHotBlk = null;
        mapAllBlk = null;
        mapSubjectBlk = null;
        mapIndustryBlk = null;
        mapRegionBlk = null;
        mapBlkStkLYB = null;
    }

    @Override
    public void writeTo(JceEncoder jce) {
        // Writes with the precision that readFrom last stored from endRead.
        jce.setDoublePrecision(_jce_double_precision_);

        jce.writeInt(this.iDate, 0);

        if (null != this.mapHotBlk) {
            jce.writeMap(this.mapHotBlk, 1);
        }

        if (null != this.mapAllBlk) {
            jce.writeMap(this.mapAllBlk, 2);
        }

        if (null != this.mapSubjectBlk) {
            jce.writeMap(this.mapSubjectBlk, 3);
        }

        if (null != this.mapIndustryBlk) {
            jce.writeMap(this.mapIndustryBlk, 4);
        }

        if (null != this.mapRegionBlk) {
            jce.writeMap(this.mapRegionBlk, 5);
        }

        if (null != this.mapBlkStkLYB) {
            jce.writeMap(this.mapBlkStkLYB, 6);
        }
        jce.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Each of these static maps is used only as the argument to one readMap call below and is
     * shared across all instances.
     */
    static Map<String, FBlockLYBInfo> cache_mapHotBlk;

    static {
        cache_mapHotBlk = new HashMap<String, FBlockLYBInfo>();
        FBlockLYBInfo info = new FBlockLYBInfo();
        cache_mapHotBlk.put("", info);
    }

    static Map<String, FBlockLYBInfo> cache_mapAllBlk;

    static {
        cache_mapAllBlk = new HashMap<String, FBlockLYBInfo>();
        FBlockLYBInfo info = new FBlockLYBInfo();
        cache_mapAllBlk.put("", info);
    }

    static Map<String, FBlockLYBInfo> cache_mapSubjectBlk;

    static {
        cache_mapSubjectBlk = new HashMap<String, FBlockLYBInfo>();
        FBlockLYBInfo info = new FBlockLYBInfo();
        cache_mapSubjectBlk.put("", info);
    }

    static Map<String, FBlockLYBInfo> cache_mapIndustryBlk;

    static {
        cache_mapIndustryBlk = new HashMap<String, FBlockLYBInfo>();
        FBlockLYBInfo info = new FBlockLYBInfo();
        cache_mapIndustryBlk.put("", info);
    }

    static Map<String, FBlockLYBInfo> cache_mapRegionBlk;

    static {
        cache_mapRegionBlk = new HashMap<String, FBlockLYBInfo>();
        FBlockLYBInfo info = new FBlockLYBInfo();
        cache_mapRegionBlk.put("", info);
    }

    static Map<String, FStkOfBlkLYB[]> cache_mapBlkStkLYB;

    static {
        // The array map's sample entry is a one-element array holding a fresh FStkOfBlkLYB, not an
        // empty array.
        cache_mapBlkStkLYB = new HashMap<String, FStkOfBlkLYB[]>();
        FStkOfBlkLYB[] stocks = new FStkOfBlkLYB[1];
        FStkOfBlkLYB stock = new FStkOfBlkLYB();
        stocks[0] = stock;
        cache_mapBlkStkLYB.put("", stocks);
    }

    @Override
    public void readFrom(JceDecoder jce) {
        jce.beginRead();

        this.iDate = jce.readInt(iDate, 0, false);

        // Tags 1 to 5 all decode to Map<String, FBlockLYBInfo>, so swapping two of these lines
        // would put one block group's data in another's field with no type error.
        this.mapHotBlk = jce.readMap(cache_mapHotBlk, 1, false);

        this.mapAllBlk = jce.readMap(cache_mapAllBlk, 2, false);

        this.mapSubjectBlk = jce.readMap(cache_mapSubjectBlk, 3, false);

        this.mapIndustryBlk = jce.readMap(cache_mapIndustryBlk, 4, false);

        this.mapRegionBlk = jce.readMap(cache_mapRegionBlk, 5, false);

        this.mapBlkStkLYB = jce.readMap(cache_mapBlkStkLYB, 6, false);

        _jce_double_precision_ = jce.endRead();
    }

    /**
     * Keeps the caller's map references directly; nothing is copied.
     */
    public FBlockLYB(int iDate, Map<String, FBlockLYBInfo> mapHotBlk, Map<String, FBlockLYBInfo> mapAllBlk, Map<String, FBlockLYBInfo> mapSubjectBlk, Map<String, FBlockLYBInfo> mapIndustryBlk, Map<String, FBlockLYBInfo> mapRegionBlk, Map<String, FStkOfBlkLYB[]> mapBlkStkLYB) {
        this.iDate = iDate;
        this.mapHotBlk = mapHotBlk;
        this.mapAllBlk = mapAllBlk;
        this.mapSubjectBlk = mapSubjectBlk;
        this.mapIndustryBlk = mapIndustryBlk;
        this.mapRegionBlk = mapRegionBlk;
        this.mapBlkStkLYB = mapBlkStkLYB;
    }
}
