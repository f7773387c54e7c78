/*
 * Outer level of a two-level nesting: an array of FSubDragonHeadBlkRspInfo at tag 0, each of which
 * holds its own FSimpleStockInfo array. Encoding this struct also encodes those inner arrays
 * through the array calls, and a null array at either level is left out when writing.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubDragonHeadStockRsp extends JceStruct {
    /**
     * A template whose single default element gives readArray the element type.
     */
    static FSubDragonHeadBlkRspInfo[] cache_vecSubject = new FSubDragonHeadBlkRspInfo[] { new FSubDragonHeadBlkRspInfo() };

    public FSubDragonHeadBlkRspInfo[] vecSubject = null;

    public FSubDragonHeadStockRsp() {
    }

    public FSubDragonHeadStockRsp(FSubDragonHeadBlkRspInfo[] vecSubject) {
        this.vecSubject = vecSubject;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecSubject = _is.readArray(cache_vecSubject, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vecSubject) {
            _os.writeArray(this.vecSubject, 0);
        }
        _os.endWrite();
    }
}
