/*
 * Collects five series of ZtxyStatisticsItem for one trade date and moves them to and from the
 * tagged format. Tag 0 holds the date, and tags 1 to 5 hold the arrays in field order. Each array
 * field has its own one-element static prototype, all built in the static initializer before first
 * use. writeTo drops any null array, and the default constructor leaves all five null, so a fresh
 * instance encodes only tag 0.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

//涨停溯源统计详情
public final class ZtxyStatisticsRsp extends JceStruct {
    public int tradeDate;                             //交易日
    public ZtxyStatisticsItem[] ztCount;              //涨停家数
    public ZtxyStatisticsItem[] ztSealingRate;        //封板率
    public ZtxyStatisticsItem[] lZtYield;             //连板率
    public ZtxyStatisticsItem[] lZtWin;               //涨停盈利
    public ZtxyStatisticsItem[] lPbYield;             //破板收益

    /**
     * Each prototype holds one default ZtxyStatisticsItem, which tells readArray the element type.
     */
    static ZtxyStatisticsItem[] cache_ztCount = new ZtxyStatisticsItem[1];
    static ZtxyStatisticsItem[] cache_ztSealingRate;
    static ZtxyStatisticsItem[] cache_lZtYield;
    static ZtxyStatisticsItem[] cache_lZtWin;
    static ZtxyStatisticsItem[] cache_lPbYield;

    static {
        cache_ztCount[0] = new ZtxyStatisticsItem();

        cache_ztSealingRate = new ZtxyStatisticsItem[1];
        cache_ztSealingRate[0] = new ZtxyStatisticsItem();

        cache_lZtYield = new ZtxyStatisticsItem[1];
        cache_lZtYield[0] = new ZtxyStatisticsItem();

        cache_lZtWin = new ZtxyStatisticsItem[1];
        cache_lZtWin[0] = new ZtxyStatisticsItem();

        cache_lPbYield = new ZtxyStatisticsItem[1];
        cache_lPbYield[0] = new ZtxyStatisticsItem();
    }

    public ZtxyStatisticsRsp() {
        tradeDate = 0;
        ztCount = null;
        ztSealingRate = null;
        lZtYield = null;
        lZtWin = null;
        lPbYield = null;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        tradeDate = _is.readInt(tradeDate, 0, false);
        // All five arrays share one element type, so the tag number alone decides which field a
        // series lands in.
        ztCount = _is.readArray(cache_ztCount, 1, false);
        ztSealingRate = _is.readArray(cache_ztSealingRate, 2, false);
        lZtYield = _is.readArray(cache_lZtYield, 3, false);
        lZtWin = _is.readArray(cache_lZtWin, 4, false);
        lPbYield = _is.readArray(cache_lPbYield, 5, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(tradeDate, 0);
        if (ztCount != null) {
            _os.writeArray(ztCount, 1);
        }
        if (ztSealingRate != null) {
            _os.writeArray(ztSealingRate, 2);
        }
        if (lZtYield != null) {
            _os.writeArray(lZtYield, 3);
        }
        if (lZtWin != null) {
            _os.writeArray(lZtWin, 4);
        }
        if (lPbYield != null) {
            _os.writeArray(lPbYield, 5);
        }
        _os.endWrite();
    }

    /**
     * The five arrays are stored by reference; passing null for any of them removes its tag from a
     * later writeTo.
     */
    public ZtxyStatisticsRsp(int tradeDate, ZtxyStatisticsItem[] ztCount, ZtxyStatisticsItem[] ztSealingRate, ZtxyStatisticsItem[] lZtYield, ZtxyStatisticsItem[] lZtWin, ZtxyStatisticsItem[] lPbYield) {
        this.tradeDate = tradeDate;
        this.ztCount = ztCount;
        this.ztSealingRate = ztSealingRate;
        this.lZtYield = lZtYield;
        this.lZtWin = lZtWin;
        this.lPbYield = lPbYield;
    }
}
