/*
 * A response holding an array of FSubNewStockInfo at tag 0, so decoding it also decodes each
 * element's stock info and block array.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubNewStockRsp extends JceStruct {
    /**
     * A one-element template array for readArray, whose element is a default FSubNewStockInfo.
     */
    static FSubNewStockInfo[] cache_vecStk = new FSubNewStockInfo[] { new FSubNewStockInfo() };

    public FSubNewStockInfo[] vecStk = null;

    public FSubNewStockRsp() {
    }

    public FSubNewStockRsp(FSubNewStockInfo[] vecStk) {
        this.vecStk = vecStk;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecStk = _is.readArray(cache_vecStk, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Skipped when null, while an empty array that is not null is still passed to writeArray.
        if (null != this.vecStk) {
            _os.writeArray(this.vecStk, 0);
        }
        _os.endWrite();
    }
}
