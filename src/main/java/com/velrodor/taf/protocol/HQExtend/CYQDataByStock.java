/*
 * Cost distribution for one stock on one date, identified by market and code, carrying the full
 * and main CYQData sets, the gain and loss chip sets, and the 90% and 70% cost-range bounds with
 * their concentration ratios. writeTo emits tags 0 to 12 in order. It skips the two strings and
 * the four nested structs when they are null, but always writes the short and the six floats.
 * readFrom reads the same tags as optional. CYQAllRsp carries an array of these objects, one entry
 * per stock.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 成本分布数据
 */
public final class CYQDataByStock extends JceStruct {
    /**
     * 市场
     */
    public short shtMarket;
    /**
     * 股票代码
     */
    public String sCode;
    /**
     * 交易日期
     */
    public String sDate;
    static CYQData cache_stData;
    /**
     * 实际数据
     */
    public CYQData stData;
    /**
     * Tags 3 and 4 each get their own CYQData prototype; the static block builds them together
     * with the two CYQDataSimple prototypes.
     */
    static CYQData cache_stMainData;
    /**
     * Second CYQData set at tag 4, shaped like stData. It is null by default and is then omitted
     * from the encoding.
     */
    public CYQData stMainData;
    static CYQDataSimple cache_stGainData;
    /**
     * 获利盘数据
     */
    public CYQDataSimple stGainData;
    static CYQDataSimple cache_stLossData;
    /**
     * 套牢盘数据
     */
    public CYQDataSimple stLossData;
    /**
     * 90%成本的价格区间上轨
     */
    public float fBeginRegion90;
    /**
     * 90%成本的价格区间下轨
     */
    public float fEndRegion90;
    /**
     * 70%成本的价格区间上轨
     */
    public float fBeginRegion70;
    /**
     * 70%成本的价格区间下轨
     */
    public float fEndRegion70;
    /**
     * 90%成本的价格集中度
     */
    public float fConcenRatio90;
    /**
     * 70%成本的价格集中度
     */
    public float fConcenRatio70;

    public CYQDataByStock() {
        this.shtMarket = (short) 0;
        // Strings start empty and nested structs start null. A fresh object therefore encodes tags
        // 0, 1, 2 and 7 to 12 but omits tags 3 to 6.
        this.sCode = "";
        this.sDate = "";
        this.stData = null;
        this.stMainData = null;
        this.stGainData = null;
        this.stLossData = null;
        this.fBeginRegion90 = 0.0f;
        this.fEndRegion90 = 0.0f;
        this.fBeginRegion70 = 0.0f;
        this.fEndRegion70 = 0.0f;
        this.fConcenRatio90 = 0.0f;
        this.fConcenRatio70 = 0.0f;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // The market is a short with no null check, so it is always written, even when it is 0.
        _os.writeShort(this.shtMarket, 0);
        if (this.sCode != null) {
            _os.writeString(this.sCode, 1);
        }
        if (this.sDate != null) {
            _os.writeString(this.sDate, 2);
        }
        if (this.stData != null) {
            _os.writeStruct(this.stData, 3);
        }
        if (this.stMainData != null) {
            _os.writeStruct(this.stMainData, 4);
        }
        if (this.stGainData != null) {
            _os.writeStruct(this.stGainData, 5);
        }
        if (this.stLossData != null) {
            _os.writeStruct(this.stLossData, 6);
        }
        // Tags 7 to 12 carry the same six region and concentration fields as in CYQDataByDate, but
        // the nested structs sit at tags 3 to 6 here instead of 1, 2, 5 and 6.
        _os.writeFloat(this.fBeginRegion90, 7);
        _os.writeFloat(this.fEndRegion90, 8);
        _os.writeFloat(this.fBeginRegion70, 9);
        _os.writeFloat(this.fEndRegion70, 10);
        _os.writeFloat(this.fConcenRatio90, 11);
        _os.writeFloat(this.fConcenRatio70, 12);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        // The code and date strings are read without a default, unlike the short and the float
        // fields.
        this.sCode = _is.readString(1, false);
        this.sDate = _is.readString(2, false);
        this.stData = _is.readStruct(cache_stData, 3, false);
        this.stMainData = _is.readStruct(cache_stMainData, 4, false);
        this.stGainData = _is.readStruct(cache_stGainData, 5, false);
        this.stLossData = _is.readStruct(cache_stLossData, 6, false);
        this.fBeginRegion90 = _is.readFloat(this.fBeginRegion90, 7, false);
        this.fEndRegion90 = _is.readFloat(this.fEndRegion90, 8, false);
        this.fBeginRegion70 = _is.readFloat(this.fBeginRegion70, 9, false);
        this.fEndRegion70 = _is.readFloat(this.fEndRegion70, 10, false);
        this.fConcenRatio90 = _is.readFloat(this.fConcenRatio90, 11, false);
        this.fConcenRatio70 = _is.readFloat(this.fConcenRatio70, 12, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public CYQDataByStock(short shtMarket, String sCode, String sDate, CYQData stData, CYQData stMainData, CYQDataSimple stGainData, CYQDataSimple stLossData, float fBeginRegion90, float fEndRegion90, float fBeginRegion70, float fEndRegion70, float fConcenRatio90, float fConcenRatio70) {
        // The nested objects are kept by reference, so later changes to them by the caller show up
        // in this instance.
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sDate = sDate;
        this.stData = stData;
        this.stMainData = stMainData;
        this.stGainData = stGainData;
        this.stLossData = stLossData;
        this.fBeginRegion90 = fBeginRegion90;
        this.fEndRegion90 = fEndRegion90;
        this.fBeginRegion70 = fBeginRegion70;
        this.fEndRegion70 = fEndRegion70;
        this.fConcenRatio90 = fConcenRatio90;
        this.fConcenRatio70 = fConcenRatio70;
    }

    static {
        cache_stData = new CYQData();
        cache_stMainData = new CYQData();
        cache_stGainData = new CYQDataSimple();
        cache_stLossData = new CYQDataSimple();
    }
}
