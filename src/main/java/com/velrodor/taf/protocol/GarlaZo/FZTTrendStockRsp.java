/*
 * A response carrying an array of FSimpleZTStockInfo at tag 0. It is decoded with the shared
 * template and written back only when the array exists.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTTrendStockRsp extends JceStruct {
    /**
     * The one default element inside gives readArray the element type; the array is static and
     * shared by all instances.
     */
    static FSimpleZTStockInfo[] cache_vecStock = new FSimpleZTStockInfo[] { new FSimpleZTStockInfo() };

    public FSimpleZTStockInfo[] vecStock = null;

    public FZTTrendStockRsp() {
    }

    public FZTTrendStockRsp(FSimpleZTStockInfo[] vecStock) {
        this.vecStock = vecStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vecStock = _is.readArray(cache_vecStock, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vecStock) {
            _os.writeArray(this.vecStock, 0);
        }
        _os.endWrite();
    }
}
