/*
 * One trading day of cost distribution: the date, the full and main CYQData sets, the closing
 * price, an ex-rights flag, the gain and loss chip sets, and the 90% and 70% cost-range bounds
 * with their concentration ratios. writeTo emits tags 0 to 12 in order. It skips the date string
 * and the four nested structs when they are null, but always writes the double, the int and the
 * six floats. readFrom reads the same tags as optional. CYQRsp carries an array of these objects.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 成本分布数据
 */
public final class CYQDataByDate extends JceStruct {
    /**
     * 交易日期
     */
    public String sDate;
    /**
     * Prototype passed to readStruct for tag 1. Tag 2 has its own prototype, cache_stMainData,
     * even though both fields are CYQData.
     */
    static CYQData cache_stData;
    /**
     * 实际数据
     */
    public CYQData stData;
    static CYQData cache_stMainData;
    /**
     * Second CYQData set, at tag 2, with the same layout as stData. It is null by default, and in
     * that case it is left out of the encoding.
     */
    public CYQData stMainData;
    /**
     * 收盘价
     */
    public double dClosePrice;
    /**
     * 该价格是否由除权除息得来
     */
    public int iXRXDDate;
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

    public CYQDataByDate() {
        // Strings start empty but nested structs start null. A freshly built object therefore
        // encodes tag 0 but omits tags 1, 2, 5 and 6.
        this.sDate = "";
        this.stData = null;
        this.stMainData = null;
        this.dClosePrice = 0.0d;
        this.iXRXDDate = 0;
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
        if (this.sDate != null) {
            _os.writeString(this.sDate, 0);
        }
        if (this.stData != null) {
            _os.writeStruct(this.stData, 1);
        }
        if (this.stMainData != null) {
            _os.writeStruct(this.stMainData, 2);
        }
        // Primitive fields have no null check, so they are written every time, even when they hold
        // 0.0 or 0.
        _os.writeDouble(this.dClosePrice, 3);
        _os.writeInt(this.iXRXDDate, 4);
        if (this.stGainData != null) {
            _os.writeStruct(this.stGainData, 5);
        }
        if (this.stLossData != null) {
            _os.writeStruct(this.stLossData, 6);
        }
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
        // No default is passed for the date, so the empty string set by the constructor is not
        // handed to the decoder the way the numeric fields' values are.
        this.sDate = _is.readString(0, false);
        this.stData = _is.readStruct(cache_stData, 1, false);
        this.stMainData = _is.readStruct(cache_stMainData, 2, false);
        // Numeric reads pass the current value as the default; on a freshly built object that
        // value is 0.0, 0 or 0.0f.
        this.dClosePrice = _is.readDouble(this.dClosePrice, 3, false);
        this.iXRXDDate = _is.readInt(this.iXRXDDate, 4, false);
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

    public CYQDataByDate(String sDate, CYQData stData, CYQData stMainData, double dClosePrice, int iXRXDDate, CYQDataSimple stGainData, CYQDataSimple stLossData, float fBeginRegion90, float fEndRegion90, float fBeginRegion70, float fEndRegion70, float fConcenRatio90, float fConcenRatio70) {
        // The references are stored as given, so the caller's nested objects and this instance
        // share them.
        this.sDate = sDate;
        this.stData = stData;
        this.stMainData = stMainData;
        this.dClosePrice = dClosePrice;
        this.iXRXDDate = iXRXDDate;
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
