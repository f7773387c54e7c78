/*
 * Holds one statistics record for an index, keyed by a business type, a statistic type and a date,
 * with its values in an integer-to-string map, and converts it to and from JCE tags 1 to 4.
 * readFrom reads the tags in order and keeps the precision that endRead reports. writeTo hands
 * that precision back to the encoder before writing the same tags, so a decoded record is
 * re-encoded with the same precision.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 单个指数统计类型对应的数据
 */
public final class IndexStatsData extends JceStruct {
    public int eBusType = 0;
    public int iType = 0;// 统计类型
    public int iDate = 0;// 日期
    /**
     * Left null by the no-argument constructor, and while null, writeTo leaves out tag 4.
     */
    public Map<Integer, String> mData = null;// 统计数据

    public IndexStatsData() {
    }

    public IndexStatsData(int eBusType, int iType, int iDate, Map<Integer, String> mData) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.iDate = iDate;
        this.mData = mData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // Each read passes the field's current value as the fallback and marks the tag optional,
        // so a missing tag leaves the field's value unchanged.
        eBusType = jd.readInt(eBusType, 1, false);
        iType = jd.readInt(iType, 2, false);
        iDate = jd.readInt(iDate, 3, false);
        mData = jd.readMap(cache_mData, 4, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        je.writeInt(eBusType, 1);
        je.writeInt(iType, 2);
        je.writeInt(iDate, 3);
        if (null != mData) {
            je.writeMap(mData, 4);
        }
        je.endWrite();
    }

    static int cache_eBusType;
    /**
     * One-entry sample map handed to readMap so the decoder knows to build Integer keys and String
     * values.
     */
    static Map<Integer, String> cache_mData = new HashMap<Integer, String>();

    static {
        Integer var_key = 0;
        String var_value = "";
        cache_mData.put(var_key, var_value);
    }
}
