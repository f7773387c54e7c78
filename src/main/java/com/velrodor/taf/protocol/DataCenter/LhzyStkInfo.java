/*
 * LhzyStkInfo gathers one stock's entry: a nested StkInfo, ints and doubles for amounts and
 * counts, an industry name, an array of integer-keyed string maps, and two arrays of
 * LhzyBranchInfo for the buy and sell sides, all mapped to JCE tags 0 to 22. readFrom decodes the
 * tags strictly in ascending order between beginRead and endRead, and writeTo emits the same tags
 * in the same order after restoring the double precision recorded by the last read, if any. The
 * four static fields are decoding templates built once in the static block, and each list element
 * follows the tag layout of LhzyBranchInfo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 龙虎榜股票信息
 */
public final class LhzyStkInfo extends JceStruct {
    static StkInfo cache_stkInfo;
    static Map<Integer, String>[] cache_vStrategyTags;
    /**
     * vBuyList and vSellList get separate template arrays although both hold LhzyBranchInfo
     * elements.
     */
    static LhzyBranchInfo[] cache_vBuyList;
    static LhzyBranchInfo[] cache_vSellList;
    /**
     * 股票基本信息
     */
    public StkInfo stkInfo = null;
    /**
     * 类型代码
     */
    public int iInfoTypeCode = 0;
    /**
     * 日期类型
     */
    public int iDayType = 0;
    /**
     * 买入金额
     */
    public double dBuyAmount = 0.0;
    /**
     * 卖出金额
     */
    public double dSellAmount = 0.0;
    /**
     * 净买入额
     */
    public double dNetBuyAmount = 0.0;
    /**
     * 净买占成交占比
     */
    public double dNetBuyRatio = 0.0;
    /**
     * 成交额
     */
    public double dTradeAmount = 0.0;
    /**
     * 机构买入额
     */
    public double dOrgBuyAmount = 0.0;
    /**
     * 机构卖出额
     */
    public double dOrgSellAmount = 0.0;
    /**
     * 买方机构次数
     */
    public int iOrgBuyCount = 0;
    /**
     * 卖方机构次数
     */
    public int iOrgSellCount = 0;
    /**
     * 买方上榜营业部买入总额
     */
    public double dBuyBuyAmount = 0.0;
    /**
     * 买方上榜营业部卖出总额
     */
    public double dBuySellAmount = 0.0;
    /**
     * 买方上榜营业部净买入总额
     */
    public double dBuyNetAmount = 0.0;
    /**
     * 卖方上榜营业部买入总额
     */
    public double dSellBuyAmount = 0.0;
    /**
     * 卖方上榜营业部卖出总额
     */
    public double dSellSellAmount = 0.0;
    /**
     * 卖方上榜营业部净买入总额
     */
    public double dSellNetAmount = 0.0;
    /**
     * 上榜累计次数
     */
    public int iContiCount = 0;
    /**
     * 行业名称
     */
    public String sInduName = "";
    /**
     * 策略标签
     */
    public java.util.Map<Integer, String> vStrategyTags[] = null;
    /**
     * 买入机构列表
     */
    public LhzyBranchInfo vBuyList[] = null;
    /**
     * 卖出机构列表
     */
    public LhzyBranchInfo vSellList[] = null;

    public LhzyStkInfo() {
    }

    /**
     * All 23 arguments are stored directly; the map and branch arrays are shared with the caller
     * rather than copied, and the argument order follows tag order 0 to 22.
     */
    public LhzyStkInfo(StkInfo stkInfo, int iInfoTypeCode, int iDayType, double dBuyAmount, double dSellAmount, double dNetBuyAmount, double dNetBuyRatio, double dTradeAmount, double dOrgBuyAmount, double dOrgSellAmount, int iOrgBuyCount, int iOrgSellCount, double dBuyBuyAmount, double dBuySellAmount, double dBuyNetAmount, double dSellBuyAmount, double dSellSellAmount, double dSellNetAmount, int iContiCount, String sInduName, java.util.Map<Integer, String>[] vStrategyTags, LhzyBranchInfo[] vBuyList, LhzyBranchInfo[] vSellList) {
        this.stkInfo = stkInfo;
        this.iInfoTypeCode = iInfoTypeCode;
        this.iDayType = iDayType;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dNetBuyAmount = dNetBuyAmount;
        this.dNetBuyRatio = dNetBuyRatio;
        this.dTradeAmount = dTradeAmount;
        this.dOrgBuyAmount = dOrgBuyAmount;
        this.dOrgSellAmount = dOrgSellAmount;
        this.iOrgBuyCount = iOrgBuyCount;
        this.iOrgSellCount = iOrgSellCount;
        this.dBuyBuyAmount = dBuyBuyAmount;
        this.dBuySellAmount = dBuySellAmount;
        this.dBuyNetAmount = dBuyNetAmount;
        this.dSellBuyAmount = dSellBuyAmount;
        this.dSellSellAmount = dSellSellAmount;
        this.dSellNetAmount = dSellNetAmount;
        this.iContiCount = iContiCount;
        this.sInduName = sInduName;
        this.vStrategyTags = vStrategyTags;
        this.vBuyList = vBuyList;
        this.vSellList = vSellList;
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.stkInfo = _jd.readStruct(cache_stkInfo, 0, false);
        // Numeric reads pass the current field as the fallback, so on a reused instance a tag
        // missing from the input leaves the previous message's value in place; for example, if tag
        // 10 is absent after an earlier read set iOrgBuyCount to 3, it stays 3.
        this.iInfoTypeCode = _jd.readInt(this.iInfoTypeCode, 1, false);
        this.iDayType = _jd.readInt(this.iDayType, 2, false);
        this.dBuyAmount = _jd.readDouble(this.dBuyAmount, 3, false);
        this.dSellAmount = _jd.readDouble(this.dSellAmount, 4, false);
        this.dNetBuyAmount = _jd.readDouble(this.dNetBuyAmount, 5, false);
        // dNetBuyRatio is taken as received; this class does not compute it from dNetBuyAmount and
        // dTradeAmount.
        this.dNetBuyRatio = _jd.readDouble(this.dNetBuyRatio, 6, false);
        this.dTradeAmount = _jd.readDouble(this.dTradeAmount, 7, false);
        this.dOrgBuyAmount = _jd.readDouble(this.dOrgBuyAmount, 8, false);
        this.dOrgSellAmount = _jd.readDouble(this.dOrgSellAmount, 9, false);
        this.iOrgBuyCount = _jd.readInt(this.iOrgBuyCount, 10, false);
        this.iOrgSellCount = _jd.readInt(this.iOrgSellCount, 11, false);
        this.dBuyBuyAmount = _jd.readDouble(this.dBuyBuyAmount, 12, false);
        this.dBuySellAmount = _jd.readDouble(this.dBuySellAmount, 13, false);
        this.dBuyNetAmount = _jd.readDouble(this.dBuyNetAmount, 14, false);
        this.dSellBuyAmount = _jd.readDouble(this.dSellBuyAmount, 15, false);
        this.dSellSellAmount = _jd.readDouble(this.dSellSellAmount, 16, false);
        this.dSellNetAmount = _jd.readDouble(this.dSellNetAmount, 17, false);
        this.iContiCount = _jd.readInt(this.iContiCount, 18, false);
        this.sInduName = _jd.readString(19, false);
        // readMapArray receives the one-map template whose single entry, key 0 with an empty
        // string, gives the Integer key and String value types for tag 20.
        this.vStrategyTags = _jd.readMapArray(cache_vStrategyTags, 20, false);
        this.vBuyList = _jd.readArray(cache_vBuyList, 21, false);
        this.vSellList = _jd.readArray(cache_vSellList, 22, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        // Precision is set before the first writeDouble at tag 3 so that it applies to every
        // double in this struct.
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.stkInfo != null) {
            _je.writeStruct(this.stkInfo, 0);
        }

        // Ints and doubles at tags 1 to 18 are written unconditionally, so a zero count such as
        // iOrgSellCount of 0 still appears at tag 11.
        _je.writeInt(this.iInfoTypeCode, 1);
        _je.writeInt(this.iDayType, 2);
        _je.writeDouble(this.dBuyAmount, 3);
        _je.writeDouble(this.dSellAmount, 4);
        _je.writeDouble(this.dNetBuyAmount, 5);
        _je.writeDouble(this.dNetBuyRatio, 6);
        _je.writeDouble(this.dTradeAmount, 7);
        _je.writeDouble(this.dOrgBuyAmount, 8);
        _je.writeDouble(this.dOrgSellAmount, 9);
        _je.writeInt(this.iOrgBuyCount, 10);
        _je.writeInt(this.iOrgSellCount, 11);
        _je.writeDouble(this.dBuyBuyAmount, 12);
        _je.writeDouble(this.dBuySellAmount, 13);
        _je.writeDouble(this.dBuyNetAmount, 14);
        _je.writeDouble(this.dSellBuyAmount, 15);
        _je.writeDouble(this.dSellSellAmount, 16);
        _je.writeDouble(this.dSellNetAmount, 17);
        _je.writeInt(this.iContiCount, 18);
        if (this.sInduName != null) {
            _je.writeString(this.sInduName, 19);
        }

        // The map array is written with the generic writeArray while reading uses the dedicated
        // readMapArray; a null array drops tag 20, and the same holds for the branch lists at tags
        // 21 and 22.
        if (this.vStrategyTags != null) {
            _je.writeArray(this.vStrategyTags, 20);
        }

        if (this.vBuyList != null) {
            _je.writeArray(this.vBuyList, 21);
        }

        if (this.vSellList != null) {
            _je.writeArray(this.vSellList, 22);
        }
        _je.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stkInfo = new StkInfo();
        // The raw java.util.Map[1] is needed because Java forbids creating an array of
        // Map<Integer, String>, and the assignment to cache_vStrategyTags is an unchecked
        // conversion.
        cache_vStrategyTags = new java.util.Map[1];
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "");
        cache_vStrategyTags[0] = map;
        // Each list template holds a fresh LhzyBranchInfo with its field defaults.
        cache_vBuyList = new LhzyBranchInfo[1];
        cache_vBuyList[0] = new LhzyBranchInfo();
        cache_vSellList = new LhzyBranchInfo[1];
        cache_vSellList[0] = new LhzyBranchInfo();
    }
}
