/*
 * Bundles the statistics for one trade date: two per-day series of ZtStageStatisticsDayItem, two
 * per-board lists of ZtStageStatisticsBoardItem, and two double averages. readFrom fills them from
 * tags 0 to 6 in field order, and writeTo emits the same tags, skipping any array that is null.
 * The four static one-element arrays are the element prototypes readArray needs, one for each
 * array field. The averages are plain fields received alongside the lists; nothing here computes
 * them from the list values.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 涨停阶段统计详情
public final class ZtStageStatisticsRsp extends JceStruct {
    public int tradeDate;                                //交易日
    public ZtStageStatisticsDayItem[] promotionRateList;           //晋级率
    public ZtStageStatisticsDayItem[] bidIncreaseList;             //竞价一字数量
    public ZtStageStatisticsBoardItem[] promotionRateBoardList;     //板块晋级率
    public ZtStageStatisticsBoardItem[] bidIncreaseBoardList;       //板块竞价数据
    public double promotionRateAvg;                      //晋级率均值
    public double bidIncreaseAvg;                        //竞价均值

    /**
     * Only this prototype is created in its declaration; the other three are built in the static
     * block. All of them exist before any readFrom can run, because class initialisation comes
     * first.
     */
    static ZtStageStatisticsDayItem[] cache_promotionRateList = new ZtStageStatisticsDayItem[1];
    static ZtStageStatisticsDayItem[] cache_bidIncreaseList;
    static ZtStageStatisticsBoardItem[] cache_promotionRateBoardList;
    static ZtStageStatisticsBoardItem[] cache_bidIncreaseBoardList;

    static {
        cache_promotionRateList[0] = new ZtStageStatisticsDayItem();

        cache_bidIncreaseList = new ZtStageStatisticsDayItem[1];
        cache_bidIncreaseList[0] = new ZtStageStatisticsDayItem();

        cache_promotionRateBoardList = new ZtStageStatisticsBoardItem[1];
        cache_promotionRateBoardList[0] = new ZtStageStatisticsBoardItem();

        cache_bidIncreaseBoardList = new ZtStageStatisticsBoardItem[1];
        cache_bidIncreaseBoardList[0] = new ZtStageStatisticsBoardItem();
    }

    public ZtStageStatisticsRsp() {
        tradeDate = 0;
        promotionRateList = null;
        bidIncreaseList = null;
        promotionRateBoardList = null;
        bidIncreaseBoardList = null;
        promotionRateAvg = 0.0;
        bidIncreaseAvg = 0.0;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        tradeDate = _is.readInt(tradeDate, 0, false);
        // Tags 1 and 2 carry the same element type, as do tags 3 and 4. A mixed-up tag number here
        // would therefore give a list of the right type holding the other series.
        promotionRateList = _is.readArray(cache_promotionRateList, 1, false);
        bidIncreaseList = _is.readArray(cache_bidIncreaseList, 2, false);
        promotionRateBoardList = _is.readArray(cache_promotionRateBoardList, 3, false);
        bidIncreaseBoardList = _is.readArray(cache_bidIncreaseBoardList, 4, false);
        // The averages come last, at tags 5 and 6; a default-constructed response writes them as
        // 0.0.
        promotionRateAvg = _is.readDouble(promotionRateAvg, 5, false);
        bidIncreaseAvg = _is.readDouble(bidIncreaseAvg, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(tradeDate, 0);
        // Each null list is left out. For example, a response built with only promotionRateList
        // set encodes tags 0, 1, 5 and 6.
        if (promotionRateList != null) {
            _os.writeArray(promotionRateList, 1);
        }
        if (bidIncreaseList != null) {
            _os.writeArray(bidIncreaseList, 2);
        }
        if (promotionRateBoardList != null) {
            _os.writeArray(promotionRateBoardList, 3);
        }
        if (bidIncreaseBoardList != null) {
            _os.writeArray(bidIncreaseBoardList, 4);
        }
        _os.writeDouble(promotionRateAvg, 5);
        _os.writeDouble(bidIncreaseAvg, 6);
        _os.endWrite();
    }

    /**
     * The arrays are kept by reference, and the averages are stored as given, not derived from the
     * lists.
     */
    public ZtStageStatisticsRsp(int tradeDate, ZtStageStatisticsDayItem[] promotionRateList, ZtStageStatisticsDayItem[] bidIncreaseList, ZtStageStatisticsBoardItem[] promotionRateBoardList, ZtStageStatisticsBoardItem[] bidIncreaseBoardList, double promotionRateAvg, double bidIncreaseAvg) {
        this.tradeDate = tradeDate;
        this.promotionRateList = promotionRateList;
        this.bidIncreaseList = bidIncreaseList;
        this.promotionRateBoardList = promotionRateBoardList;
        this.bidIncreaseBoardList = bidIncreaseBoardList;
        this.promotionRateAvg = promotionRateAvg;
        this.bidIncreaseAvg = bidIncreaseAvg;
    }
}
