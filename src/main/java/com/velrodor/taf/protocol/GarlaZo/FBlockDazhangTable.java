/*
 * Carries a date and a string-keyed map of FTicaiSimpleInfo, decoding them from tags 0 and 1 and
 * encoding them back under the same tags. It keeps the precision that endRead reports for use on
 * the next write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 题材大涨表
 * </p>
 */
public final class FBlockDazhangTable extends JceStruct {
    static Map<String, FTicaiSimpleInfo> cache_mapTicaiInfo = new HashMap<>();

    // 解码时用作类型样本
    static {
        // This block runs once, when the class is loaded, and puts a single sample entry into the
        // shared map used by readFrom.
        FTicaiSimpleInfo info = new FTicaiSimpleInfo();
        cache_mapTicaiInfo.put("", info);
    }

    // 数据日期
    public int iDate = 0;

    // 题材信息, Key为题材ID
    public Map<String, FTicaiSimpleInfo> mapTicaiInfo = null;

    public FBlockDazhangTable() {
    }

    public FBlockDazhangTable(final int iDate, final Map<String, FTicaiSimpleInfo> mapTicaiInfo) {
        this.iDate = iDate;
        this.mapTicaiInfo = mapTicaiInfo;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.iDate = _os.readInt(this.iDate, 0, false);
        this.mapTicaiInfo = _os.readMap(cache_mapTicaiInfo, 1, false);
        super._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        // The date is written unconditionally. The map is written only when it is non-null, so a
        // table without a map encodes as the date alone.
        _os.writeInt(this.iDate, 0);
        if (null != this.mapTicaiInfo) {
            _os.writeMap(this.mapTicaiInfo, 1);
        }
        _os.endWrite();
    }

}
