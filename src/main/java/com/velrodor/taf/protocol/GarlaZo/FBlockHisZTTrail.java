/*
 * Pairs a date with two string-keyed maps, one of time trails and one of stock trails, and encodes
 * them over JCE under tags 0, 1 and 2. writeTo skips a null map, and readFrom reads the same tags,
 * passing one-entry static maps built at class load to readMap.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

// 板块历史涨停走势数据
public final class FBlockHisZTTrail extends JceStruct {

    // 日期
    public int iDate;
    // 涨停时间走势
    public Map<String, FBlockTimeTrail> ztTimeTrail;
    // 涨停股票走势
    public Map<String, FBlockStockTrail> ztStockTrail;

    /**
     * Both maps start null, so a fresh object writes only the date.
     */
    public FBlockHisZTTrail() {
        iDate = 0;
        ztTimeTrail = null;
        ztStockTrail = null;
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);

        jce.writeInt(this.iDate, 0);

        if (null != this.ztTimeTrail) {
            jce.writeMap(this.ztTimeTrail, 1);
        }

        if (null != this.ztStockTrail) {
            jce.writeMap(this.ztStockTrail, 2);
        }
        jce.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static Map<String, FBlockTimeTrail> cache_ztTimeTrail;

    static {
        // Built once when the class loads as a new map holding a single default FBlockTimeTrail,
        // shared by every instance and passed to readMap for tag 1.
        cache_ztTimeTrail = new HashMap<String, FBlockTimeTrail>();
        FBlockTimeTrail timeTrail = new FBlockTimeTrail();
        cache_ztTimeTrail.put("", timeTrail);
    }

    static Map<String, FBlockStockTrail> cache_ztStockTrail;

    static {
        cache_ztStockTrail = new HashMap<String, FBlockStockTrail>();
        FBlockStockTrail stockTrail = new FBlockStockTrail();
        cache_ztStockTrail.put("", stockTrail);
    }

    @Override
    public void readFrom(JceDecoder jce) {
        jce.beginRead();

        this.iDate = jce.readInt(iDate, 0, false);

        // readMap gets the shared static map, not this object's field, and the result is assigned
        // to ztTimeTrail, replacing it rather than merging into it.
        this.ztTimeTrail = jce.readMap(cache_ztTimeTrail, 1, false);

        this.ztStockTrail = jce.readMap(cache_ztStockTrail, 2, false);

        _jce_double_precision_ = jce.endRead();
    }

    public FBlockHisZTTrail(int iDate, Map<String, FBlockTimeTrail> ztTimeTrail, Map<String, FBlockStockTrail> ztStockTrail) {
        this.iDate = iDate;
        this.ztTimeTrail = ztTimeTrail;
        this.ztStockTrail = ztStockTrail;
    }
}
