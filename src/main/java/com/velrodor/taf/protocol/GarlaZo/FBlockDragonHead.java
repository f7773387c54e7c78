/*
 * Holds a trading date and a string-keyed map of FBlockZTData, moving both through JCE under tags
 * 0 and 1. readFrom fills the fields and records the precision from endRead, and writeTo hands
 * that precision back to the encoder before writing.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 龙头股数据
 * </p>
 */
public final class FBlockDragonHead extends JceStruct {
    static Map<String, FBlockZTData> cache_mapDragonHeadBlk = new HashMap<>();

    // 解码时用作类型样本
    static {
        // This block adds one sample FBlockZTData to the shared static map, which readFrom passes
        // to readMap.
        FBlockZTData data = new FBlockZTData();
        cache_mapDragonHeadBlk.put("", data);
    }

    // 交易日期
    public int iDate = 0;

    // Key为题材ID
    public Map<String, FBlockZTData> mapDragonHeadBlk = null;

    public FBlockDragonHead() {
    }

    public FBlockDragonHead(final int iDate, final Map<String, FBlockZTData> mapDragonHeadBlk) {
        this.iDate = iDate;
        this.mapDragonHeadBlk = mapDragonHeadBlk;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.iDate = _os.readInt(this.iDate, 0, false);
        this.mapDragonHeadBlk = _os.readMap(cache_mapDragonHeadBlk, 1, false);
        super._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        // iDate is always written, while the map is written only when it is non-null, so a null
        // map leaves only tag 0 in the output.
        _os.writeInt(this.iDate, 0);
        if (null != this.mapDragonHeadBlk) {
            _os.writeMap(this.mapDragonHeadBlk, 1);
        }
        _os.endWrite();
    }

}
