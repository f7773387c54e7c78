/*
 * Records one change to a stock list: the StockInfo at tag 0 and the bAdd flag at tag 1, which
 * defaults to true. StockUserUpdateTask carries arrays of these. readFrom passes the current bAdd,
 * true on a fresh instance, when decoding tag 1. writeTo always writes the flag but drops tag 0
 * when stStockInfo is null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockModification extends JceStruct {
    public StockInfo stStockInfo = null;
    public boolean bAdd = true;

    public StockModification() {
    }

    public StockModification(StockInfo stStockInfo, boolean bAdd) {
        this.stStockInfo = stStockInfo;
        this.bAdd = bAdd;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static StockInfo cache_stStockInfo = new StockInfo();

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        stStockInfo = decoder.readStruct(cache_stStockInfo, 0, false);
        bAdd = decoder.readBoolean(this.bAdd, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.stStockInfo != null) {
            encoder.writeStruct(this.stStockInfo, 0);
        }
        encoder.writeBoolean(this.bAdd, 1);
        encoder.endWrite();
    }
}
