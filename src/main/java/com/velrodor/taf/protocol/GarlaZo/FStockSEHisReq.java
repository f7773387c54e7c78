/*
 * Carries a StockInfo at tag 0 and two int dates at tags 1 and 2 as a request. Reading fills the
 * fields in tag order, and writing emits them in that same order after restoring the stored
 * precision setting.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockSEHisReq extends JceStruct {
    static StockInfo cache_stStock = new StockInfo();

    public StockInfo stStock = null;
    public int iStartDate = 0;
    public int iEndDate = 0;

    public FStockSEHisReq() {
    }

    public FStockSEHisReq(StockInfo stStock, int iStartDate, int iEndDate) {
        this.stStock = stStock;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // cache_stStock is only the struct template for readStruct, and the decoded StockInfo is
        // assigned to stStock.
        this.stStock = _is.readStruct(cache_stStock, 0, false);
        this.iStartDate = _is.readInt(this.iStartDate, 1, false);
        this.iEndDate = _is.readInt(this.iEndDate, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null stStock leaves tag 0 out entirely, while both dates are written unconditionally.
        if (null != this.stStock) {
            _os.writeStruct(this.stStock, 0);
        }
        _os.writeInt(this.iStartDate, 1);
        _os.writeInt(this.iEndDate, 2);
        _os.endWrite();
    }
}
