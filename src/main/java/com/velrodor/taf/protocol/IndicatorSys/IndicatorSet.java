/*
 * Holds a series of indicator values for one stock under one formula, with a calculation status,
 * reset type and price-adjustment mode, encoded as JCE tags 1 to 6. The stock, formula and
 * IndicatorUnit array are decoded through static samples and written only when non-null. The three
 * int settings are always written. The precision captured by readFrom is given to the encoder
 * before any field is written.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.HQSys.StockInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorSet extends JceStruct {
    public StockInfo stStock = null;
    /**
     * This field's type is TdxFormulaInfo, not the FormulaInfo used by the other calculation
     * structs, and readFrom decodes tag 2 with a TdxFormulaInfo sample to match.
     */
    public TdxFormulaInfo formulaInfo = null;
    public IndicatorUnit[] vecIndicator = null;
    /**
     * emCalcStatus and emQXMode start at 1 and emResetType at 0; a decode lacking tags 4 to 6
     * keeps these values because each read passes the current value as its fallback.
     */
    public int emCalcStatus = 1; // 计算状态
    public int emResetType = 0; // 重新计算类型
    public int emQXMode = 1; // 复权模式

    public IndicatorSet() {
    }

    public IndicatorSet(StockInfo stStock, TdxFormulaInfo formulaInfo, IndicatorUnit[] vecIndicator, int emCalcStatus, int emResetType, int emQXMode) {
        this.stStock = stStock;
        this.formulaInfo = formulaInfo;
        this.vecIndicator = vecIndicator;
        this.emCalcStatus = emCalcStatus;
        this.emResetType = emResetType;
        this.emQXMode = emQXMode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        stStock = jd.readStruct(cache_stStock, 1, false);
        formulaInfo = jd.readStruct(cache_formulaInfo, 2, false);
        vecIndicator = jd.readArray(cache_vecIndicator, 3, false);
        emCalcStatus = jd.readInt(emCalcStatus, 4, false);
        emResetType = jd.readInt(emResetType, 5, false);
        emQXMode = jd.readInt(emQXMode, 6, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        if (null != stStock) {
            je.writeStruct(stStock, 1);
        }
        if (null != formulaInfo) {
            je.writeStruct(formulaInfo, 2);
        }
        if (null != vecIndicator) {
            je.writeArray(vecIndicator, 3);
        }
        // The int settings are written even when they hold their starting values, so tags 4 to 6
        // always appear.
        je.writeInt(emCalcStatus, 4);
        je.writeInt(emResetType, 5);
        je.writeInt(emQXMode, 6);
        je.endWrite();
    }

    static StockInfo cache_stStock = new StockInfo();
    static TdxFormulaInfo cache_formulaInfo = new TdxFormulaInfo();
    /**
     * One-element sample array that tells readArray to build IndicatorUnit elements for tag 3.
     */
    static IndicatorUnit[] cache_vecIndicator = new IndicatorUnit[1];

    static {
        cache_vecIndicator[0] = new IndicatorUnit();
    }

    static int cache_emCalcStatus = 0;
    static int cache_emResetType = 0;
    static int cache_emQXMode = 0;
}
