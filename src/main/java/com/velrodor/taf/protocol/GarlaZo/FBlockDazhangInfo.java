/*
 * Holds one day's theme surge data: a map of FTicaiSimpleInfo and a map of FTicaiStockDazhangInfo
 * arrays, both keyed by string. readFrom decodes the date and the two maps from tags 0 to 2, and
 * writeTo encodes them under the same tags. The precision that endRead reports is stored for the
 * next writeTo.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 题材大涨信息
 * </p>
 */
public final class FBlockDazhangInfo extends JceStruct {
    static Map<String, FTicaiSimpleInfo> cache_mapTicaiInfo = new HashMap<>();
    static Map<String, FTicaiStockDazhangInfo[]> cache_mapTicaiStock = new HashMap<>();

    // 解码时用作类型样本
    static {
        FTicaiSimpleInfo info = new FTicaiSimpleInfo();
        cache_mapTicaiInfo.put("", info);
        // The sample value is a one-element array, which gives the decoder the element type of
        // each array in mapTicaiStock.
        FTicaiStockDazhangInfo[] infos = {new FTicaiStockDazhangInfo()};
        cache_mapTicaiStock.put("", infos);
    }

    // 数据日期
    public int iDate = 0;

    // 题材信息, Key为题材ID
    public Map<String, FTicaiSimpleInfo> mapTicaiInfo = null;

    // 题材中股票大涨信息, Key为题材ID
    public Map<String, FTicaiStockDazhangInfo[]> mapTicaiStock = null;

    public FBlockDazhangInfo() {
    }

    public FBlockDazhangInfo(final int iDate, final Map<String, FTicaiSimpleInfo> mapTicaiInfo, final Map<String, FTicaiStockDazhangInfo[]> mapTicaiStock) {
        this.iDate = iDate;
        this.mapTicaiInfo = mapTicaiInfo;
        this.mapTicaiStock = mapTicaiStock;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // Tags 0, 1 and 2 here must line up with writeTo.
        this.iDate = _os.readInt(this.iDate, 0, false);
        this.mapTicaiInfo = _os.readMap(cache_mapTicaiInfo, 1, false);
        this.mapTicaiStock = _os.readMap(cache_mapTicaiStock, 2, false);
        super._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        _os.writeInt(this.iDate, 0);
        // Each map is written only when it is non-null. An absent map simply leaves its tag out of
        // the output.
        if (null != this.mapTicaiInfo) {
            _os.writeMap(this.mapTicaiInfo, 1);
        }
        if (null != this.mapTicaiStock) {
            _os.writeMap(this.mapTicaiStock, 2);
        }
        _os.endWrite();
    }

}
