/*
 * Holds a response list of per-stock factor data and encodes or decodes it under a single tag, 1.
 * writeTo leaves that tag out when vData is null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockFactorDataRsp extends JceStruct {
    /**
     * A shared prototype array whose one element is created in the static block and handed to
     * readArray for tag 1.
     */
    static StockFactorData[] cache_vData = new StockFactorData[1];
    public StockFactorData[] vData = null;

    public GetStockFactorDataRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vData = decoder.readArray(cache_vData, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vData != null) {
            encoder.writeArray(this.vData, 1);
        }

        encoder.endWrite();
    }

    public GetStockFactorDataRsp(StockFactorData[] vData) {
        this.vData = vData;
    }

    static {
        cache_vData[0] = new StockFactorData();
    }
}
