/*
 * Models one record of thirteen tagged values, tags 0 to 12, serialised as a JCE struct: three
 * strings, five ints, four doubles and a nested BaseFieldCommData. readFrom decodes each tag in
 * order. It passes the current int and double values as defaults and uses a shared static instance
 * as the template for the nested struct. writeTo writes every number unconditionally but skips
 * null strings and a null nested struct.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 营业部信息
 */
public final class YzlhOrgInfo extends JceStruct {

    /**
     * 营业部唯一编码
     */
    public String sOrgUniCode = "";
    /**
     * 营业部名称
     */
    public String sOrgChiName = "";
    /**
     * 上榜类型
     */
    public int iXwType = 0;
    /**
     * Tag 3; decoded with its current value as the default and always written, like the other
     * ints.
     */
    public int iCashType = 0;
    /**
     * 营业部所属组织机构
     */
    public String sOrgGroupName = "";
    /**
     * Starts null, so writeTo leaves tag 5 out until a value is assigned or decoded.
     */
    public BaseFieldCommData baseFieldCommData = null;
    /**
     * 买入个股数量
     */
    public int iBuyNum = 0;
    /**
     * 卖出个股数量
     */
    public int iSellNum = 0;
    /**
     * 净买入总金额
     */
    public double dNetBuyAmount = 0.0;
    /**
     * 买入总金额
     */
    public double dBuyAmount = 0.0;
    /**
     * 卖出总金额
     */
    public double dSellAmount = 0.0;
    /**
     * 上榜成交总金额
     */
    public double dTradeAmount = 0.0;
    /**
     * 营业部所属组织机构编码
     */
    public int iOrgGroupCode = 0;

    public YzlhOrgInfo() {
    }

    /**
     * Assigns all thirteen fields directly; null strings or a null baseFieldCommData are accepted
     * and later skipped by writeTo.
     */
    public YzlhOrgInfo(String sOrgUniCode, String sOrgChiName, int iXwType, int iCashType, String sOrgGroupName, BaseFieldCommData baseFieldCommData, int iBuyNum, int iSellNum, double dNetBuyAmount, double dBuyAmount, double dSellAmount, double dTradeAmount, int iOrgGroupCode) {
        this.sOrgUniCode = sOrgUniCode;
        this.sOrgChiName = sOrgChiName;
        this.iXwType = iXwType;
        this.iCashType = iCashType;
        this.sOrgGroupName = sOrgGroupName;
        this.baseFieldCommData = baseFieldCommData;
        this.iBuyNum = iBuyNum;
        this.iSellNum = iSellNum;
        this.dNetBuyAmount = dNetBuyAmount;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dTradeAmount = dTradeAmount;
        this.iOrgGroupCode = iOrgGroupCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sOrgUniCode = jceDecoder.readString(0, false);
        this.sOrgChiName = jceDecoder.readString(1, false);
        // The field's own value is passed as the default, so an absent tag leaves the field at its
        // prior value, which is 0 on a new instance.
        this.iXwType = jceDecoder.readInt(this.iXwType, 2, false);
        this.iCashType = jceDecoder.readInt(this.iCashType, 3, false);
        this.sOrgGroupName = jceDecoder.readString(4, false);
        // The static cache_baseFieldCommData instance is handed to readStruct as the template for
        // tag 5; every YzlhOrgInfo object shares it.
        this.baseFieldCommData = jceDecoder.readStruct(cache_baseFieldCommData, 5, false);
        this.iBuyNum = jceDecoder.readInt(this.iBuyNum, 6, false);
        this.iSellNum = jceDecoder.readInt(this.iSellNum, 7, false);
        this.dNetBuyAmount = jceDecoder.readDouble(this.dNetBuyAmount, 8, false);
        this.dBuyAmount = jceDecoder.readDouble(this.dBuyAmount, 9, false);
        this.dSellAmount = jceDecoder.readDouble(this.dSellAmount, 10, false);
        this.dTradeAmount = jceDecoder.readDouble(this.dTradeAmount, 11, false);
        this.iOrgGroupCode = jceDecoder.readInt(this.iOrgGroupCode, 12, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Re-applies the precision captured by the last readFrom, or whatever value the field
        // holds on an object that was never decoded.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sOrgUniCode) {
            jceEncoder.writeString(this.sOrgUniCode, 0);
        }
        if (null != this.sOrgChiName) {
            jceEncoder.writeString(this.sOrgChiName, 1);
        }
        // Ints and doubles have no null state, so they are written even when they are 0 or 0.0.
        jceEncoder.writeInt(this.iXwType, 2);
        jceEncoder.writeInt(this.iCashType, 3);
        if (null != this.sOrgGroupName) {
            jceEncoder.writeString(this.sOrgGroupName, 4);
        }
        if (null != this.baseFieldCommData) {
            jceEncoder.writeStruct(this.baseFieldCommData, 5);
        }
        jceEncoder.writeInt(this.iBuyNum, 6);
        jceEncoder.writeInt(this.iSellNum, 7);
        jceEncoder.writeDouble(this.dNetBuyAmount, 8);
        jceEncoder.writeDouble(this.dBuyAmount, 9);
        jceEncoder.writeDouble(this.dSellAmount, 10);
        jceEncoder.writeDouble(this.dTradeAmount, 11);
        jceEncoder.writeInt(this.iOrgGroupCode, 12);
        jceEncoder.endWrite();
    }


    /**
     * Created once when the class loads and used only as the readStruct template in readFrom.
     */
    static BaseFieldCommData cache_baseFieldCommData = new BaseFieldCommData();
    static int cache_iCashType;
    static int cache_iXwType;
}
