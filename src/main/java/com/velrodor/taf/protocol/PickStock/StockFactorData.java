/*
 * Links one stock to a map from String keys to Double values, encoded as tags 1 and 2.
 * GetStockFactorDataRsp carries an array of these. writeTo leaves out either field when it is
 * null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockFactorData extends JceStruct {
    static UniqueStock cache_stStock = new UniqueStock();
    /**
     * A shared prototype for readMap, seeded with one String-to-Double entry in the static block.
     * cache_stStock, by contrast, is created at its declaration.
     */
    static Map<String, Double> cache_mData = new HashMap<>();
    public UniqueStock stStock = null;
    public Map<String, Double> mData = null;

    public StockFactorData() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.stStock = decoder.readStruct(cache_stStock, 1, false);
        // The raw Map cast turns the result of readMap back into the typed field.
        this.mData = (Map)decoder.readMap(cache_mData, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stStock != null) {
            encoder.writeStruct(this.stStock, 1);
        }

        if (this.mData != null) {
            encoder.writeMap(this.mData, 2);
        }

        encoder.endWrite();
    }

    public StockFactorData(UniqueStock stStock, Map<String, Double> mData) {
        this.stStock = stStock;
        this.mData = mData;
    }

    static {
        cache_mData.put("", 0.0D);
    }
}
