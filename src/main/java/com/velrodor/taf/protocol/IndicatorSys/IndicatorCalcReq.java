/*
 * Requests an indicator calculation for one stock and formula over a date span and a period type,
 * encoded as tags 1 to 5. The stock and formula are nested structs, read through the static
 * samples at the end of the class. The two dates and the period type are plain ints that are
 * always written, while a null stock or formula is dropped from the output.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.HQSys.StockInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorCalcReq extends JceStruct {
    public StockInfo stStock = null;
    public FormulaInfo formulaInfo = null;
    public int startDate = 0;// 回推的最早日期
    public int endDate = 0;// 回推的最晚日期
    public int ePeriodType = 0;

    public IndicatorCalcReq() {
    }

    public IndicatorCalcReq(StockInfo stStock, FormulaInfo formulaInfo, int startDate, int endDate, int ePeriodType) {
        this.stStock = stStock;
        this.formulaInfo = formulaInfo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.ePeriodType = ePeriodType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // Tags 1 and 2 are optional; the static cache_stStock and cache_formulaInfo instances act
        // as the type templates for the nested reads.
        stStock = jd.readStruct(cache_stStock, 1, false);
        formulaInfo = jd.readStruct(cache_formulaInfo, 2, false);
        startDate = jd.readInt(startDate, 3, false);
        endDate = jd.readInt(endDate, 4, false);
        ePeriodType = jd.readInt(ePeriodType, 5, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        // Object fields are written only when set, so a request without a stock carries no tag 1.
        if (null != stStock) {
            je.writeStruct(stStock, 1);
        }
        if (null != formulaInfo) {
            je.writeStruct(formulaInfo, 2);
        }
        je.writeInt(startDate, 3);
        je.writeInt(endDate, 4);
        je.writeInt(ePeriodType, 5);
        je.endWrite();
    }

    static StockInfo cache_stStock = new StockInfo();
    static FormulaInfo cache_formulaInfo = new FormulaInfo();
    static int cache_ePeriodType;
}
