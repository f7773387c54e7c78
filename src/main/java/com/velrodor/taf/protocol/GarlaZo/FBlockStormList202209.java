/*
 * Describes one row of a storm list: a block's simple info, counts of rising, falling and flat
 * members, daily and accumulated counts, a change ratio, an array of StockInfo202209 entries,
 * money figures and an int type code, encoded under tags 0 to 15. readFrom and writeTo visit the
 * tags in the same ascending order. Only blk and vecDragon can be left out of the output, which
 * happens when they are null. qipaoType differs from the other numbers in that it starts at -1 in
 * the no-arg constructor.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风暴列表
 */
public final class FBlockStormList202209 extends JceStruct {
    /**
     * 二级主题的基本信息
     */
    public FBlockSimpleInfo blk;
    /**
     * 累计涨停数（龙头数）
     */
    public int iAccZTStkNum;
    /**
     * 天涨停数
     */
    public int iZTStkNum;
    /**
     * 涨幅
     */
    public double dChgRatio;
    /**
     * 涨
     */
    public int iUpNum;
    /**
     * 跌
     */
    public int iDownNum;
    /**
     * 平
     */
    public int iPingNum;
    /**
     * 龙头个股
     */
    public StockInfo202209[] vecDragon;
    /**
     * 是否上榜新风暴
     */
    public boolean bIsNew;
    /**
     * 连涨天数
     */
    public int iContinueRiseDay;
    /**
     * 当日本题涨停数
     */
    public int iNatureDayZTNum;
    /**
     * 当日不活跃的个股数
     */
    public int iNatureDayUnuActNum;
    /**
     * 成交总额
     */
    public double dAmount;

    /**
     * 主力资金净流入
     */
    public double dDayMainMoneyInflow;
    /**
     * 主力资金净占比
     */
    public double dDayMainMoneyRatio;
    /**
     * 哪种类型的气泡，默认 -1
     */
    public int qipaoType;

    static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();
    /**
     * One-element sample for readArray at tag 7, whose single default StockInfo202209 gives the
     * element type. It is shared and is never stored in vecDragon.
     */
    static StockInfo202209[] cache_vecDragon = new StockInfo202209[1];
    static {
        StockInfo202209 dragonInfo = new StockInfo202209();
        cache_vecDragon[0] = dragonInfo;
    }

    public FBlockStormList202209() {
        super();
        blk = null;
        iAccZTStkNum = 0;
        iZTStkNum = 0;
        dChgRatio = 0.0;
        iUpNum = 0;
        iDownNum = 0;
        iPingNum = 0;
        vecDragon = null;
        bIsNew = false;
        iContinueRiseDay = 0;
        iNatureDayZTNum = 0;
        iNatureDayUnuActNum = 0;
        dAmount = 0.0;
        dDayMainMoneyInflow = 0.0;
        dDayMainMoneyRatio = 0.0;
        // This -1 is also the value that readFrom passes to readInt for tag 15 on a freshly
        // constructed instance.
        qipaoType = -1;
    }

    /**
     * Takes all sixteen fields in tag order. blk and vecDragon are stored by reference, without
     * copying.
     */
    public FBlockStormList202209(FBlockSimpleInfo blk, int iAccZTStkNum, int iZTStkNum, double dChgRatio, int iUpNum, int iDownNum, int iPingNum, StockInfo202209[] vecDragon, boolean bIsNew, int iContinueRiseDay, int iNatureDayZTNum, int iNatureDayUnuActNum, double dAmount, double dDayMainMoneyInflow, double dDayMainMoneyRatio, int qipaoType) {
        this.blk = blk;
        this.iAccZTStkNum = iAccZTStkNum;
        this.iZTStkNum = iZTStkNum;
        this.dChgRatio = dChgRatio;
        this.iUpNum = iUpNum;
        this.iDownNum = iDownNum;
        this.iPingNum = iPingNum;
        this.vecDragon = vecDragon;
        this.bIsNew = bIsNew;
        this.iContinueRiseDay = iContinueRiseDay;
        this.iNatureDayZTNum = iNatureDayZTNum;
        this.iNatureDayUnuActNum = iNatureDayUnuActNum;
        this.dAmount = dAmount;
        this.dDayMainMoneyInflow = dDayMainMoneyInflow;
        this.dDayMainMoneyRatio = dDayMainMoneyRatio;
        this.qipaoType = qipaoType;
    }

    public void display(StringBuilder _os_, int _level_) {}

    public void readFrom(JceDecoder _is_) {
        _is_.beginRead();
        this.blk = _is_.readStruct(cache_blk, 0, false);
        this.iAccZTStkNum = _is_.readInt(this.iAccZTStkNum, 1, false);
        this.iZTStkNum = _is_.readInt(this.iZTStkNum, 2, false);
        // dChgRatio at tag 3 sits between the int counts, so the read order here must mirror
        // writeTo exactly, tag for tag.
        this.dChgRatio = _is_.readDouble(this.dChgRatio, 3, false);
        this.iUpNum = _is_.readInt(this.iUpNum, 4, false);
        this.iDownNum = _is_.readInt(this.iDownNum, 5, false);
        this.iPingNum = _is_.readInt(this.iPingNum, 6, false);
        this.vecDragon = _is_.readArray(cache_vecDragon, 7, false);
        this.bIsNew = _is_.readBoolean(this.bIsNew, 8, false);
        this.iContinueRiseDay = _is_.readInt(this.iContinueRiseDay, 9, false);
        this.iNatureDayZTNum = _is_.readInt(this.iNatureDayZTNum, 10, false);
        this.iNatureDayUnuActNum = _is_.readInt(this.iNatureDayUnuActNum, 11, false);
        this.dAmount = _is_.readDouble(this.dAmount, 12, false);
        this.dDayMainMoneyInflow = _is_.readDouble(this.dDayMainMoneyInflow, 13, false);
        this.dDayMainMoneyRatio = _is_.readDouble(this.dDayMainMoneyRatio, 14, false);
        // Tag 15 is the highest tag. As with the other scalars, the field's current value is
        // passed as the first argument.
        this.qipaoType = _is_.readInt(this.qipaoType,15,false);
        this._jce_double_precision_ = _is_.endRead();
    }

    public void writeTo(JceEncoder _os_) {
        _os_.setDoublePrecision(this._jce_double_precision_);
        if (this.blk != null) {
            _os_.writeStruct(this.blk, 0);
        }
        _os_.writeInt(this.iAccZTStkNum, 1);
        _os_.writeInt(this.iZTStkNum, 2);
        _os_.writeDouble(this.dChgRatio, 3);
        _os_.writeInt(this.iUpNum, 4);
        _os_.writeInt(this.iDownNum, 5);
        _os_.writeInt(this.iPingNum, 6);
        // Example: with blk and vecDragon both null, writeTo writes tags 1 to 6 and 8 to 15, which
        // is fourteen fields in all, before endWrite.
        if (this.vecDragon != null) {
            _os_.writeArray(this.vecDragon, 7);
        }
        _os_.writeBoolean(this.bIsNew, 8);
        _os_.writeInt(this.iContinueRiseDay, 9);
        _os_.writeInt(this.iNatureDayZTNum, 10);
        _os_.writeInt(this.iNatureDayUnuActNum, 11);
        _os_.writeDouble(this.dAmount, 12);
        _os_.writeDouble(this.dDayMainMoneyInflow, 13);
        _os_.writeDouble(this.dDayMainMoneyRatio, 14);
        // qipaoType is written even while it is still -1, so the receiver gets -1 at tag 15 rather
        // than a missing tag.
        _os_.writeInt(this.qipaoType,15);
        _os_.endWrite();
    }
}
