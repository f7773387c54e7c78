/*
 * Describes one stock within a storm eye: a nested StockInfo struct, two int counts, three doubles
 * and a lead flag, under tags 0 to 6. readFrom decodes them in tag order, using a shared static
 * StockInfo sample for tag 0. writeTo uses the same order, leaves out tag 0 when stk is null and
 * always writes the six primitive fields.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 风暴眼个股信息
 */
public final class FBlockStormEyeStockInfo extends JceStruct {
    /**
     * 个股基本信息
     */
    public StockInfo stk;
    /**
     * 当日本题涨停次数
     */
    public int iNatureDayZTNum;
    /**
     * 当日本题领涨次数
     */
    public int iNatureDayLeadNum;
    /**
     * 当日主力资金净流入
     */
    public double dDayMainMoneyInflow;
    /**
     * 当日主力资金净流入占比
     */
    public double dDayMainMoneyRatio;
    /**
     * 量比
     */
    public double dLiangBi;
    /**
     * 是否为领涨股
     */
    public boolean bIsLeadStk;

    public FBlockStormEyeStockInfo() {
        super();
        stk = null;
        iNatureDayZTNum = 0;
        iNatureDayLeadNum = 0;
        dDayMainMoneyInflow = 0.0;
        dDayMainMoneyRatio = 0.0;
        dLiangBi = 0;
        bIsLeadStk = false;
    }

    /**
     * Stores the given StockInfo by reference; the numbers are taken as given, with no range
     * checks.
     */
    public FBlockStormEyeStockInfo(StockInfo stk, int iNatureDayZTNum, int iNatureDayLeadNum, double dDayMainMoneyInflow, double dDayMainMoneyRatio, double dLiangBi, boolean bIsLeadStk) {
        super();
        this.stk = stk;
        this.iNatureDayZTNum = iNatureDayZTNum;
        this.iNatureDayLeadNum = iNatureDayLeadNum;
        this.dDayMainMoneyInflow = dDayMainMoneyInflow;
        this.dDayMainMoneyRatio = dDayMainMoneyRatio;
        this.dLiangBi = dLiangBi;
        this.bIsLeadStk = bIsLeadStk;
    }

    public void display(StringBuilder _os_, int _level_) {}

    /**
     * Static sample for the nested struct at tag 0. It is declared after the constructors but used
     * only by readFrom, is shared across instances and is never assigned to stk.
     */
    static StockInfo cache_stk = new StockInfo();

    public void readFrom(JceDecoder _is_) {
        _is_.beginRead();
        this.stk = _is_.readStruct(cache_stk, 0, false);
        this.iNatureDayZTNum = _is_.readInt(this.iNatureDayZTNum, 1, false);
        this.iNatureDayLeadNum = _is_.readInt(this.iNatureDayLeadNum, 2, false);
        // Tags 3, 4 and 5 are doubles. On a later writeTo they are written with the precision that
        // endRead returns below.
        this.dDayMainMoneyInflow = _is_.readDouble(this.dDayMainMoneyInflow, 3, false);
        this.dDayMainMoneyRatio = _is_.readDouble(this.dDayMainMoneyRatio, 4, false);
        this.dLiangBi = _is_.readDouble(this.dLiangBi, 5, false);
        this.bIsLeadStk = _is_.readBoolean(this.bIsLeadStk, 6, false);
        this._jce_double_precision_ = _is_.endRead();
    }

    public void writeTo(JceEncoder _os_) {
        _os_.setDoublePrecision(this._jce_double_precision_);
        if (this.stk != null) {
            _os_.writeStruct(this.stk, 0);
        }
        _os_.writeInt(this.iNatureDayZTNum, 1);
        _os_.writeInt(this.iNatureDayLeadNum, 2);
        _os_.writeDouble(this.dDayMainMoneyInflow, 3);
        _os_.writeDouble(this.dDayMainMoneyRatio, 4);
        _os_.writeDouble(this.dLiangBi, 5);
        // bIsLeadStk is always written at tag 6, so a false flag still appears in the output.
        _os_.writeBoolean(this.bIsLeadStk, 6);
        _os_.endWrite();
    }
}
