/*
 * Wire request made of an FpFilter struct at tag 0 and a stock type int at tag 1. Read and write
 * use the same tags in the same order, with the precision carried across.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ZtPoolReq extends JceStruct {
    /**
     * Static default FpFilter given to readStruct at tag 0.
     */
    static FpFilter cache_filter = new FpFilter();

    public FpFilter filter = null;
    public int eStockType = 0;

    public ZtPoolReq() {
    }

    public ZtPoolReq(FpFilter filter, int eStockType) {
        this.filter = filter;
        this.eStockType = eStockType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.filter = _is.readStruct(cache_filter, 0, false);
        this.eStockType = _is.readInt(this.eStockType, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null filter writes nothing at tag 0, while the stock type is always written.
        if (null != this.filter) {
            _os.writeStruct(this.filter, 0);
        }
        _os.writeInt(this.eStockType, 1);
        _os.endWrite();
    }
}
