/*
 * Carries an array of FHisFactorData at tag 0, decoded with a shared one-element prototype and
 * encoded only when the reference is non-null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHisFactorRsp extends JceStruct {
    /**
     * Static, so every readFrom call on any instance passes this same prototype array.
     */
    static FHisFactorData[] cache_vecHisFactorData = new FHisFactorData[] { new FHisFactorData() };

    public FHisFactorData[] vecHisFactorData = null;

    public FHisFactorRsp() {
    }

    public FHisFactorRsp(FHisFactorData[] vecHisFactorData) {
        this.vecHisFactorData = vecHisFactorData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecHisFactorData = _is.readArray(cache_vecHisFactorData, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Restores the precision setting captured by endRead before writing the array.
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vecHisFactorData) {
            _os.writeArray(this.vecHisFactorData, 0);
        }
        _os.endWrite();
    }
}
