/*
 * Wraps an array of FStockSEData records at tag 0, each holding a trading date and its own block
 * array, so decoding this struct also decodes those nested records.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockSEHisRsp extends JceStruct {
    static FStockSEData[] cache_vStormData = new FStockSEData[] { new FStockSEData() };

    public FStockSEData[] vStormData = null;

    public FStockSEHisRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vStormData = _is.readArray(cache_vStormData, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Nothing is written for tag 0 when vStormData is null.
        if (null != this.vStormData) {
            _os.writeArray(this.vStormData, 0);
        }
        _os.endWrite();
    }
}
