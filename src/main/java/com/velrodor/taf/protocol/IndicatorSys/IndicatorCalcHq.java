/*
 * Bundles a calculation request type, a path string, a FormulaInfo and an array of StockData quote
 * records, and encodes them as JCE tags 1 to 4. The nested struct and the array are read through
 * static sample instances that give the decoder their types. Each object field is written only
 * when it is non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.SA.StockData;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorCalcHq extends JceStruct {
    public int eCalcReqType = 0;
    public String path = "";
    public FormulaInfo formulaInfo = null;
    public StockData[] vStockData = null;

    public IndicatorCalcHq() {
    }

    public IndicatorCalcHq(int eCalcReqType, String path, FormulaInfo formulaInfo, StockData[] vStockData) {
        this.eCalcReqType = eCalcReqType;
        this.path = path;
        this.formulaInfo = formulaInfo;
        this.vStockData = vStockData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        eCalcReqType = jd.readInt(eCalcReqType, 1, false);
        path = jd.readString(2, false);
        // cache_formulaInfo serves as the type sample that readStruct decodes tag 3 into.
        formulaInfo = jd.readStruct(cache_formulaInfo, 3, false);
        vStockData = jd.readArray(cache_vStockData, 4, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        // The request type is always written, so tag 1 is present even when it holds 0.
        je.writeInt(eCalcReqType, 1);
        if (null != path) {
            je.writeString(path, 2);
        }
        if (null != formulaInfo) {
            je.writeStruct(formulaInfo, 3);
        }
        if (null != vStockData) {
            je.writeArray(vStockData, 4);
        }
        je.endWrite();
    }

    static int cache_eCalcReqType;
    static FormulaInfo cache_formulaInfo = new FormulaInfo();
    /**
     * One-element sample array so readArray builds StockData items for tag 4.
     */
    static StockData[] cache_vStockData = new StockData[1];

    static {
        cache_vStockData[0] = new StockData();
    }
}
