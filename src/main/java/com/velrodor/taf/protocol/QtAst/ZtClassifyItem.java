/*
 * Wire struct pairing a stock type int at tag 0 with an array of ZtStageDetailItem at tag 1.
 * readFrom and writeTo keep the same tags in the same order, and the decoder's double precision is
 * carried over to the encoder.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ZtClassifyItem extends JceStruct {
    /**
     * Static array with one default element, passed to readArray at tag 1 instead of the current
     * list.
     */
    static ZtStageDetailItem[] cache_stockList = new ZtStageDetailItem[] { new ZtStageDetailItem() };

    public int eStockType = 0;
    public ZtStageDetailItem[] stockList = null;

    public ZtClassifyItem() {
    }

    public ZtClassifyItem(int eStockType, ZtStageDetailItem[] stockList) {
        this.eStockType = eStockType;
        this.stockList = stockList;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.eStockType = _is.readInt(this.eStockType, 0, false);
        this.stockList = _is.readArray(cache_stockList, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.eStockType, 0);
        // A null list writes nothing at tag 1.
        if (null != this.stockList) {
            _os.writeArray(this.stockList, 1);
        }
        _os.endWrite();
    }
}
