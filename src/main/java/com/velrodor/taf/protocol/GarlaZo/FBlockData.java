/*
 * Bundles one day's theme data for transport over JCE: a date, a map of per-block FBlockBasicData,
 * two maps of FBlockStockInfo (limit-up and non-limit-up stocks), and an FBlockExternData
 * extension struct. readFrom decodes tags 0 to 4 into these fields, and writeTo encodes them back
 * under the same tags. The static samples give the decoder the value types of each map and of the
 * struct. The precision that endRead returns is saved and handed to the encoder on the next write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 题材板块数据
 * </p>
 */
public final class FBlockData extends JceStruct {
    /**
     * These four static samples are shared by every instance and are used only as arguments to
     * readMap and readStruct.
     */
    static Map<String, FBlockBasicData> cache_mapBlkBasicData = new HashMap<>();
    static Map<String, FBlockStockInfo> cache_mapAllZtStk = new HashMap<>();
    static Map<String, FBlockStockInfo> cache_mapAllUnZtStk = new HashMap<>();
    static FBlockExternData cache_stBlkExtData = new FBlockExternData();

    // 解码时用作类型样本
    static {
        // Each map gets one sample entry. The two stock maps each hold their own FBlockStockInfo
        // object, even though both carry the same type.
        FBlockBasicData data = new FBlockBasicData();
        cache_mapBlkBasicData.put("", data);
        FBlockStockInfo info = new FBlockStockInfo();
        cache_mapAllZtStk.put("", info);
        FBlockStockInfo unZtInfo = new FBlockStockInfo();
        cache_mapAllUnZtStk.put("", unZtInfo);
    }

    // 数据日期
    public int iDate = 0;

    // 题材板块数据
    public Map<String, FBlockBasicData> mapBlkBasicData = null;

    // 涨停股票
    public Map<String, FBlockStockInfo> mapAllZtStk = null;

    // 未涨停股票
    public Map<String, FBlockStockInfo> mapAllUnZtStk = null;

    // 题材涨跌数据附加数据
    public FBlockExternData stBlkExtData = null;

    public FBlockData() {
    }

    public FBlockData(final int iDate, final Map<String, FBlockBasicData> mapBlkBasicData, final Map<String, FBlockStockInfo> mapAllZtStk,
            final Map<String, FBlockStockInfo> mapAllUnZtStk, final FBlockExternData stBlkExtData) {
        this.iDate = iDate;
        this.mapBlkBasicData = mapBlkBasicData;
        this.mapAllZtStk = mapAllZtStk;
        this.mapAllUnZtStk = mapAllUnZtStk;
        this.stBlkExtData = stBlkExtData;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // The read order, from tag 0 to tag 4, must match the tags used in writeTo.
        this.iDate = _os.readInt(this.iDate, 0, false);
        this.mapBlkBasicData = _os.readMap(cache_mapBlkBasicData, 1, false);
        this.mapAllZtStk = _os.readMap(cache_mapAllZtStk, 2, false);
        this.mapAllUnZtStk = _os.readMap(cache_mapAllUnZtStk, 3, false);
        this.stBlkExtData = _os.readStruct(cache_stBlkExtData, 4, false);
        super._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        // iDate is always written, even when it is 0. The four reference fields after it are
        // written only when they are non-null.
        _os.writeInt(this.iDate, 0);
        if (null != this.mapBlkBasicData) {
            _os.writeMap(this.mapBlkBasicData, 1);
        }
        if (null != this.mapAllZtStk) {
            _os.writeMap(this.mapAllZtStk, 2);
        }
        if (null != this.mapAllUnZtStk) {
            _os.writeMap(this.mapAllUnZtStk, 3);
        }
        if (null != this.stBlkExtData) {
            _os.writeStruct(this.stBlkExtData, 4);
        }
        _os.endWrite();
    }

}
