/*
 * Carries the constituent list of one index for a business type, statistic type and date, as an
 * array of IndexStockInfo, and converts it to and from JCE tags. The three ints use tags 1 to 3
 * and the array uses tag 5 in both readFrom and writeTo, so tag 4 is never read or written here.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单个指数成份股列表
 */
public final class IndexStockList extends JceStruct {
    public int eBusType = 0;
    public int iType = 0;// 统计类型
    public int iDate = 0;// 日期
    public IndexStockInfo[] vStock = null;// 成份股列表

    public IndexStockList() {
    }

    public IndexStockList(int eBusType, int iType, int iDate, IndexStockInfo[] vStock) {
        this.eBusType = eBusType;
        this.iType = iType;
        this.iDate = iDate;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        eBusType = jd.readInt(eBusType, 1, false);
        iType = jd.readInt(iType, 2, false);
        iDate = jd.readInt(iDate, 3, false);
        vStock = jd.readArray(cache_vStock, 5, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        je.writeInt(eBusType, 1);
        je.writeInt(iType, 2);
        je.writeInt(iDate, 3);
        // A null list is omitted, so a reader finds no tag 5.
        if (null != vStock) {
            je.writeArray(vStock, 5);
        }
        je.endWrite();
    }

    static int cache_eBusType;
    /**
     * One-element sample array given to readArray so it builds IndexStockInfo elements for tag 5.
     */
    static IndexStockInfo[] cache_vStock = new IndexStockInfo[1];

    static {
        cache_vStock[0] = new IndexStockInfo();
    }
}
