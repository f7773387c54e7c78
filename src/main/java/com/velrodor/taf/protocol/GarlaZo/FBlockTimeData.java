/*
 * Holds one date, one count and an array of FBlockTimeStock entries, and moves them through the
 * tagged decoder and encoder. readFrom fills tags 0 to 2 in order and stores the precision flag
 * that endRead returns; writeTo gives that flag back to the encoder before writing, so a decoded
 * record is re-encoded with the same setting.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlockTimeData extends JceStruct {
    /**
     * One-element prototype array whose element tells readArray what type to build for tag 2; the
     * static block below fills it before any instance exists.
     */
    static FBlockTimeStock[] cache_vecStock = new FBlockTimeStock[1];
    public int iDate = 0;
    public int iZTNum = 0;
    public FBlockTimeStock[] vecStock = null;

    static {
        FBlockTimeStock stock = new FBlockTimeStock();
        cache_vecStock[0] = stock;
    }

    public FBlockTimeData() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        iDate = decoder.readInt(iDate, 0, false);
        iZTNum = decoder.readInt(iZTNum, 1, false);
        vecStock = decoder.readArray(cache_vecStock, 2, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(iDate, 0);
        encoder.writeInt(iZTNum, 1);
        // A null array is left off the wire entirely, so only tags 0 and 1 are written.
        if (vecStock != null) {
            encoder.writeArray(vecStock, 2);
        }

        encoder.endWrite();
    }

    public FBlockTimeData(int iDate, int iZTNum, FBlockTimeStock[] vecStock) {
        this.iDate = iDate;
        this.iZTNum = iZTNum;
        this.vecStock = vecStock;
    }
}
