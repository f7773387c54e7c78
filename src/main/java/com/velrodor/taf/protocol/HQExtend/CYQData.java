/*
 * Cost distribution figures for one data set: average cost, earning ratio, concentration, support
 * and pressure prices, plus the per-price chip array. writeTo emits the five doubles at tags 0, 1,
 * 3, 4 and 5 and the array at tag 6 when it is non-null. readFrom reads the same tags in the same
 * order as optional. CYQDataByDate and CYQDataByStock each embed two of these.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 成本分布结构体
 */
public final class CYQData extends JceStruct {
    /**
     * 市场平均成本
     */
    public double fAvgCost;
    /**
     * 获利比例
     */
    public double fEarningRatio;
    /**
     * 集中度(% 值越小，代表集中)
     */
    public double fConcentrationRatio;
    /**
     * 主要支撑位
     */
    public double fSupportPrice;
    /**
     * 主要压力位
     */
    public double fPressurePrice;
    static PriceVolume[] cache_vChip;
    /**
     * 筹码分布数组
     */
    public PriceVolume[] vChip;

    public CYQData() {
        this.fAvgCost = 0.0d;
        this.fEarningRatio = 0.0d;
        this.fConcentrationRatio = 0.0d;
        this.fSupportPrice = 0.0d;
        this.fPressurePrice = 0.0d;
        this.vChip = null;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeDouble(this.fAvgCost, 0);
        _os.writeDouble(this.fEarningRatio, 1);
        // Tag 2 is not used here: the concentration ratio sits at tag 3 in both writeTo and
        // readFrom, and the two lists must stay in step or values land in the wrong fields.
        _os.writeDouble(this.fConcentrationRatio, 3);
        _os.writeDouble(this.fSupportPrice, 4);
        _os.writeDouble(this.fPressurePrice, 5);
        if (this.vChip != null) {
            _os.writeArray(this.vChip, 6);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each double read passes the field's current value as its default, which is 0.0 on an
        // object built with the no-arg constructor.
        this.fAvgCost = _is.readDouble(this.fAvgCost, 0, false);
        this.fEarningRatio = _is.readDouble(this.fEarningRatio, 1, false);
        this.fConcentrationRatio = _is.readDouble(this.fConcentrationRatio, 3, false);
        this.fSupportPrice = _is.readDouble(this.fSupportPrice, 4, false);
        this.fPressurePrice = _is.readDouble(this.fPressurePrice, 5, false);
        this.vChip = _is.readArray(cache_vChip, 6, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public CYQData(double fAvgCost, double fEarningRatio, double fConcentrationRatio, double fSupportPrice, double fPressurePrice, PriceVolume[] vChip) {
        this.fAvgCost = fAvgCost;
        this.fEarningRatio = fEarningRatio;
        this.fConcentrationRatio = fConcentrationRatio;
        this.fSupportPrice = fSupportPrice;
        this.fPressurePrice = fPressurePrice;
        this.vChip = vChip;
    }

    static {
        // One-element prototype array passed to readArray for the tag 6 read.
        cache_vChip = new PriceVolume[1];
        cache_vChip[0] = new PriceVolume();
    }
}
