/*
 * Wraps one optional StockInfo at tag 0; writeTo omits it when null, and readFrom decodes it using
 * the static StockInfo template.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockRelatedUserReq extends JceStruct {
    static StockInfo cacheStStockInfo = new StockInfo();
    public StockInfo stStockInfo;

    public GetStockRelatedUserReq() {
        // The default is null, so writing a default request gives a struct with no fields before
        // endWrite.
        this.stStockInfo = null;
    }

    public GetStockRelatedUserReq(StockInfo stStockInfo) {
        this.stStockInfo = stStockInfo;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.stStockInfo != null) {
            _os.writeStruct(this.stStockInfo, 0);
        }

        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The shared cacheStStockInfo is passed only as a sample; the value assigned to
        // stStockInfo is whatever readStruct returns.
        this.stStockInfo = _is.readStruct(cacheStStockInfo, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
