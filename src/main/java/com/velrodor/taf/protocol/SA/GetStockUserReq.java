/*
 * Carries an optional StockInfo at tag 0 and two longs at tags 1 and 2, encoding and decoding them
 * in that order with a static StockInfo as the decoding template.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockUserReq extends JceStruct {
    static StockInfo cacheStStockInfo = new StockInfo();
    public StockInfo stStockInfo;
    public long iIndex;
    public long iSize;

    /**
     * Defaults are iIndex 0 and iSize 1000 with no StockInfo, so a default request writes only
     * tags 1 and 2.
     */
    public GetStockUserReq() {
        this.stStockInfo = null;
        this.iIndex = 0L;
        this.iSize = 1000L;
    }

    public GetStockUserReq(StockInfo stStockInfo, long iIndex, long iSize) {
        this.stStockInfo = stStockInfo;
        this.iIndex = iIndex;
        this.iSize = iSize;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.stStockInfo != null) {
            _os.writeStruct(this.stStockInfo, 0);
        }

        // The two longs are written whether or not stStockInfo was present.
        _os.writeLong(this.iIndex, 1);
        _os.writeLong(this.iSize, 2);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stStockInfo = _is.readStruct(cacheStStockInfo, 0, false);
        this.iIndex = _is.readLong(this.iIndex, 1, false);
        this.iSize = _is.readLong(this.iSize, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
