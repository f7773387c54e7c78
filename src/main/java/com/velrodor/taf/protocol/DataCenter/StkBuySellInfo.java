/*
 * One stock's buy and sell record: a nested StkInfo, a type code, amounts and ratios as doubles,
 * two Integer-to-Integer maps, two BranchInfo arrays, a change ratio and a close price, at JCE
 * tags 0 to 14. readFrom decodes them in ascending tag order, using static templates for the
 * struct, the maps and the arrays. writeTo writes the same tags, skipping reference fields that
 * are null and always writing the int and the doubles. The ratio fields are stored as given, and
 * nothing here computes them from the amounts.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StkBuySellInfo extends JceStruct {

    /**
     * These static templates are shared by all instances and only tell the decoder what to build;
     * the maps and arrays are filled in the static block at the end, while cache_stkInfo is ready
     * at declaration.
     */
    static StkInfo cache_stkInfo = new StkInfo();
    static Map<Integer, Integer> cache_buyXwMap = new HashMap<Integer, Integer>();
    static Map<Integer, Integer> cache_sellXwMap = new HashMap<Integer, Integer>();
    /**
     * Left null here and assigned in the static block, which runs after these field initializers,
     * so they are set before any instance can call readFrom.
     */
    static BranchInfo[] cache_vBuyList;
    static BranchInfo[] cache_vSellList;

    public StkInfo stkInfo;             //股票信息
    public int iInfoTypeCode;
    public double dBuyAmount;           //买入金额
    public double dSellAmount;          //卖出金额
    public double dTradeAmount;         //成交总金额
    /**
     * A value of 0.3 would mean 300 bought out of 1000 traded, with the figure supplied by the
     * sender.
     */
    public double dBuyRatio;            //买入金额占成交金额的比例 买入/成交总额
    public double dSellRatio;           //卖出金额占成交金额的比例 卖出/成交总额
    public double dNetBuyAmount;        //净买入额
    /**
     * With a net buy of 100 on a total of 1000, this would hold 0.1.
     */
    public double dBuySellRatio;        //买卖占比=净买入额占成交总额的比例
    public Map<Integer, Integer> buyXwMap;  //买一席位与上榜原因的映射表
    public Map<Integer, Integer> sellXwMap; //卖一席位与上榜原因的映射表
    public BranchInfo[] vBuyList;       //买一席位数据
    public BranchInfo[] vSellList;      //卖一席位数据
    public double dChgRatio;            //涨跌幅
    public double dClosePrice;          //收盘价

    public StkBuySellInfo() {
        // References start null, so a default instance writes only the int and the doubles, at
        // tags 1 to 8, 13 and 14.
        this.stkInfo = null;
        this.iInfoTypeCode = 0;
        this.dBuyAmount = 0.0;
        this.dSellAmount = 0.0;
        this.dTradeAmount = 0.0;
        this.dBuyRatio = 0.0;
        this.dSellRatio = 0.0;
        this.dNetBuyAmount = 0.0;
        this.dBuySellRatio = 0.0;
        this.buyXwMap = null;
        this.sellXwMap = null;
        this.vBuyList = null;
        this.vSellList = null;
        this.dChgRatio = 0.0;
        this.dClosePrice = 0.0;
    }

    @Override
    public void display(StringBuilder builder, int level) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.stkInfo = decoder.readStruct(cache_stkInfo, 0, false);
        this.iInfoTypeCode = decoder.readInt(this.iInfoTypeCode, 1, false);
        this.dBuyAmount = decoder.readDouble(this.dBuyAmount, 2, false);
        this.dSellAmount = decoder.readDouble(this.dSellAmount, 3, false);
        this.dTradeAmount = decoder.readDouble(this.dTradeAmount, 4, false);
        this.dBuyRatio = decoder.readDouble(this.dBuyRatio, 5, false);
        this.dSellRatio = decoder.readDouble(this.dSellRatio, 6, false);
        this.dNetBuyAmount = decoder.readDouble(this.dNetBuyAmount, 7, false);
        this.dBuySellRatio = decoder.readDouble(this.dBuySellRatio, 8, false);
        // Each map template holds one Integer key and one Integer value, so the decoder builds
        // Integer entries.
        this.buyXwMap = decoder.readMap(cache_buyXwMap, 9, false);
        this.sellXwMap = decoder.readMap(cache_sellXwMap, 10, false);
        // Both arrays use BranchInfo templates that the static block fills with one default
        // element.
        this.vBuyList = decoder.readArray(cache_vBuyList, 11, false);
        this.vSellList = decoder.readArray(cache_vSellList, 12, false);
        this.dChgRatio = decoder.readDouble(this.dChgRatio, 13, false);
        this.dClosePrice = decoder.readDouble(this.dClosePrice, 14, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // StkInfo is written only when set; the remaining tags still follow in order.
        if (this.stkInfo != null) {
            encoder.writeStruct(this.stkInfo, 0);
        }

        encoder.writeInt(this.iInfoTypeCode, 1);
        encoder.writeDouble(this.dBuyAmount, 2);
        encoder.writeDouble(this.dSellAmount, 3);
        encoder.writeDouble(this.dTradeAmount, 4);
        encoder.writeDouble(this.dBuyRatio, 5);
        encoder.writeDouble(this.dSellRatio, 6);
        encoder.writeDouble(this.dNetBuyAmount, 7);
        encoder.writeDouble(this.dBuySellRatio, 8);
        if (this.buyXwMap != null) {
            encoder.writeMap(this.buyXwMap, 9);
        }

        if (this.sellXwMap != null) {
            encoder.writeMap(this.sellXwMap, 10);
        }

        if (this.vBuyList != null) {
            encoder.writeArray(this.vBuyList, 11);
        }

        if (this.vSellList != null) {
            encoder.writeArray(this.vSellList, 12);
        }

        // dChgRatio and dClosePrice sit after the arrays at tags 13 and 14, so they are written
        // last, matching the read order.
        encoder.writeDouble(this.dChgRatio, 13);
        encoder.writeDouble(this.dClosePrice, 14);
        encoder.endWrite();
    }

    public StkBuySellInfo(StkInfo stkInfo, int iInfoTypeCode, double dBuyAmount, double dSellAmount, double dTradeAmount, double dBuyRatio, double dSellRatio, double dNetBuyAmount, double dBuySellRatio, Map<Integer, Integer> buyXwMap, Map<Integer, Integer> sellXwMap, BranchInfo[] vBuyList, BranchInfo[] vSellList, double dChgRatio, double dClosePrice) {
        this.stkInfo = stkInfo;
        this.iInfoTypeCode = iInfoTypeCode;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dTradeAmount = dTradeAmount;
        this.dBuyRatio = dBuyRatio;
        this.dSellRatio = dSellRatio;
        this.dNetBuyAmount = dNetBuyAmount;
        this.dBuySellRatio = dBuySellRatio;
        this.buyXwMap = buyXwMap;
        this.sellXwMap = sellXwMap;
        this.vBuyList = vBuyList;
        this.vSellList = vSellList;
        this.dChgRatio = dChgRatio;
        this.dClosePrice = dClosePrice;
    }

    static {
        //cache_buyXwMap
        Integer zero = Integer.valueOf(0);
        // Each map template holds one 0-to-0 entry so the Integer class is present for both key
        // and value.
        cache_buyXwMap.put(zero, zero);

        //cache_sellXwMap
        zero = Integer.valueOf(0);
        cache_sellXwMap.put(zero, zero);

        //cache_vBuyList
        cache_vBuyList = new BranchInfo[1];
        // Each array template gets one default BranchInfo so the element class is available to the
        // decoder.
        cache_vBuyList[0] = new BranchInfo();
        //cache_vSellList
        cache_vSellList = new BranchInfo[1];
        cache_vSellList[0] = new BranchInfo();
    }
}
