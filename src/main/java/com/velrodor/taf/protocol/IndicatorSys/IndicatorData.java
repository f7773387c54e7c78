/*
 * Holds one computed indicator value: a timestamp, the stock, the value as a string and the
 * formula that produced it, as JCE tags 1 to 4. Every field is an object, so writeTo emits only
 * the non-null ones. readFrom decodes the three nested structs through the static sample instances
 * at the end of the class.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.HQSys.StockInfo;
import com.velrodor.taf.protocol.IC.DateTime;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorData extends JceStruct {
    public DateTime stDateTime = null;
    public StockInfo stStock = null;
    /**
     * Starts as a non-null string, so an object from the no-argument constructor still writes tag
     * 3; passing null to the full constructor drops it.
     */
    public String data = "";
    public FormulaInfo formulaInfo = null;

    public IndicatorData() {
    }

    public IndicatorData(DateTime stDateTime, StockInfo stStock, String data, FormulaInfo formulaInfo) {
        this.stDateTime = stDateTime;
        this.stStock = stStock;
        this.data = data;
        this.formulaInfo = formulaInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        stDateTime = jd.readStruct(cache_stDateTime, 1, false);
        stStock = jd.readStruct(cache_stStock, 2, false);
        data = jd.readString(3, false);
        formulaInfo = jd.readStruct(cache_formulaInfo, 4, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        if (null != stDateTime) {
            je.writeStruct(stDateTime, 1);
        }
        if (null != stStock) {
            je.writeStruct(stStock, 2);
        }
        if (null != data) {
            je.writeString(data, 3);
        }
        if (null != formulaInfo) {
            je.writeStruct(formulaInfo, 4);
        }
        je.endWrite();
    }

    /**
     * Type samples for the three nested structs read in readFrom.
     */
    static DateTime cache_stDateTime = new DateTime();
    static StockInfo cache_stStock = new StockInfo();
    static FormulaInfo cache_formulaInfo = new FormulaInfo();
}
