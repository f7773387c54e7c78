/*
 * Holds one stock from a past screening run: its identity, name, pick date, pick price, increases
 * over several day spans, current price, change rate, volume and amount. readFrom and writeTo map
 * these fields to tags 1 to 11 in the same order. Tag 1 is the only required read, and writeTo
 * emits it with no null check. sName is the only field that writeTo skips when null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HistoryPickStock extends JceStruct {
    /**
     * Declared without an initializer and set in the static block. Static initializers run in
     * source order, so the prototype exists before any readFrom call.
     */
    static UniqueStock cache_stStockId;
    public UniqueStock stStockId = null;
    public String sStockName = "";
    public int iDate = 0;
    public double dSelectPrice = 0.0D;
    public double fDay5Inc = 0.0D;
    public double fDay20Inc = 0.0D;
    public double fDay30Inc = 0.0D;
    public double fNowPrice = 0.0D;
    public double dChangeRate = 0.0D;
    public long lVolume = 0L;
    public double fAmount = 0.0D;

    public HistoryPickStock() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The true flag makes tag 1 required on read. Every later tag is optional and falls back
        // to the field's current value, for example 0.0 for the doubles of a new object.
        this.stStockId = decoder.readStruct(cache_stStockId, 1, true);
        this.sStockName = decoder.readString(2, false);
        this.iDate = decoder.readInt(this.iDate, 3, false);
        this.dSelectPrice = decoder.readDouble(this.dSelectPrice, 4, false);
        this.fDay5Inc = decoder.readDouble(this.fDay5Inc, 5, false);
        this.fDay20Inc = decoder.readDouble(this.fDay20Inc, 6, false);
        this.fDay30Inc = decoder.readDouble(this.fDay30Inc, 7, false);
        this.fNowPrice = decoder.readDouble(this.fNowPrice, 8, false);
        this.dChangeRate = decoder.readDouble(this.dChangeRate, 9, false);
        // lVolume is the only long field; it is read with readLong and written with writeLong at
        // tag 10, and the two calls must keep the same type.
        this.lVolume = decoder.readLong(this.lVolume, 10, false);
        this.fAmount = decoder.readDouble(this.fAmount, 11, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeStruct(this.stStockId, 1);
        if (this.sStockName != null) {
            encoder.writeString(this.sStockName, 2);
        }

        encoder.writeInt(this.iDate, 3);
        encoder.writeDouble(this.dSelectPrice, 4);
        encoder.writeDouble(this.fDay5Inc, 5);
        encoder.writeDouble(this.fDay20Inc, 6);
        encoder.writeDouble(this.fDay30Inc, 7);
        encoder.writeDouble(this.fNowPrice, 8);
        encoder.writeDouble(this.dChangeRate, 9);
        encoder.writeLong(this.lVolume, 10);
        encoder.writeDouble(this.fAmount, 11);
        encoder.endWrite();
    }

    public HistoryPickStock(UniqueStock stStockId, String sStockName, int iDate, double dSelectPrice, double fDay5Inc, double fDay20Inc, double fDay30Inc, double fNowPrice, double dChangeRate, long lVolume, double fAmount) {
        this.stStockId = stStockId;
        this.sStockName = sStockName;
        this.iDate = iDate;
        this.dSelectPrice = dSelectPrice;
        this.fDay5Inc = fDay5Inc;
        this.fDay20Inc = fDay20Inc;
        this.fDay30Inc = fDay30Inc;
        this.fNowPrice = fNowPrice;
        this.dChangeRate = dChangeRate;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
    }

    static {
        cache_stStockId = new UniqueStock();
    }
}
