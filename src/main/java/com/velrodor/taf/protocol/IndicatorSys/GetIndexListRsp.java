/*
 * Response returning an int array vFormulaID at tag 0 and an array of IndexDrawlineConfig at tag
 * 1. Both are decoded against one-element static prototypes. Each is written only when non-null,
 * so either one may be absent on its own.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexListRsp extends JceStruct {
    /**
     * Prototype arrays for the two readArray calls; their single elements fix the element types of
     * tags 0 and 1.
     */
    static int[] cache_vFormulaID = new int[] { 0 };
    static IndexDrawlineConfig[] cache_vData = new IndexDrawlineConfig[] { new IndexDrawlineConfig() };

    public int[] vFormulaID = null;
    public IndexDrawlineConfig[] vData = null;

    public GetIndexListRsp() {
    }

    public GetIndexListRsp(int[] vFormulaID, IndexDrawlineConfig[] vData) {
        this.vFormulaID = vFormulaID;
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vFormulaID = _is.readArray(cache_vFormulaID, 0, false);
        this.vData = _is.readArray(cache_vData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vFormulaID) {
            _os.writeArray(this.vFormulaID, 0);
        }
        if (null != this.vData) {
            _os.writeArray(this.vData, 1);
        }
        _os.endWrite();
    }
}
