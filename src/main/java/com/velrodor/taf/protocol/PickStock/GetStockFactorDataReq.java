/*
 * Holds a request made of a stock list, factor names, a date and market codes, and moves it to and
 * from the tagged JCE encoding. readFrom fills the fields from tags 1 to 4, and writeTo emits the
 * same tags in the same order, skipping any array that is null. The two methods must therefore
 * change together.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockFactorDataReq extends JceStruct {
    /**
     * These static one-element prototypes are filled once in the static block and shared by all
     * instances. Each is passed as the first argument of its array read.
     */
    static UniqueStock[] cache_vStock = new UniqueStock[1];
    static String[] cache_vFactor = new String[1];
    static short[] cache_vMarket = new short[1];
    public UniqueStock[] vStock = null;
    public String[] vFactor = null;
    public int iDate = 0;
    public short[] vMarket = null;

    public GetStockFactorDataReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vStock = decoder.readArray(cache_vStock, 1, false);
        this.vFactor = decoder.readStringArray(cache_vFactor, 2, false);
        // The current iDate is passed as the default, so a message without tag 3 leaves the field
        // at its prior value, which is 0 for a new object.
        this.iDate = decoder.readInt(this.iDate, 3, false);
        this.vMarket = decoder.readShortArray(cache_vMarket, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vStock != null) {
            encoder.writeArray(this.vStock, 1);
        }

        if (this.vFactor != null) {
            encoder.writeArray(this.vFactor, 2);
        }

        encoder.writeInt(this.iDate, 3);
        if (this.vMarket != null) {
            encoder.writeShortArray(this.vMarket, 4);
        }

        encoder.endWrite();
    }

    public GetStockFactorDataReq(UniqueStock[] vStock, String[] vFactor, int iDate, short[] vMarket) {
        this.vStock = vStock;
        this.vFactor = vFactor;
        this.iDate = iDate;
        this.vMarket = vMarket;
    }

    static {
        cache_vStock[0] = new UniqueStock();
        cache_vFactor[0] = "";
        cache_vMarket[0] = 0;
    }
}
