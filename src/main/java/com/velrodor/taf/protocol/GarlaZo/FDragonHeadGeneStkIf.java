/*
 * Carries one record of fourteen fields for JCE transfer: a StockInfo under tag 0, a run of
 * doubles and ints under tags 1 to 10, an FBlockSimpleInfo under tag 11, and a double and an int
 * under tags 12 and 13. readFrom and writeTo follow the same ascending tag order. The two struct
 * fields are written only when non-null and are decoded against static prototypes, while every
 * primitive is written unconditionally. Because it is the element type of the array in
 * FDragonHeadGeneStk, decoding that array runs this readFrom once for each element.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Final JCE struct used as an array element; its public fields are assigned directly by both
 * constructors and by readFrom.
 */
public final class FDragonHeadGeneStkIf extends JceStruct {
    /**
     * The only two reference fields are this one and blk; both default to null and are the only
     * fields writeTo can omit.
     */
    public StockInfo stk = null;
    /**
     * Doubles default to 0.0 and ints to 0, and since primitives are always written, a zero here
     * still appears on the wire under its tag.
     */
    public double dNowPrice = 0.0D;
    public double dChgRatio = 0.0D;
    public int iContinueBoard = 0;
    public double dTurnOver = 0.0D;
    public int iLastZDTime = 0;
    public int iNatureDayZTNum = 0;
    public double dFloatValue = 0.0D;
    public double dDayMainMoneyInflow = 0.0D;
    public double dDayMainMoneyRatio = 0.0D;
    public double dAmount = 0.0D;
    public FBlockSimpleInfo blk = null;
    public double dLiangBi = 0.0D;
    public int iFirstZDTime = 0;

    public FDragonHeadGeneStkIf() {
    }

    /**
     * Assigns all fourteen arguments as given, with no range or null checks.
     */
    public FDragonHeadGeneStkIf(StockInfo stk, double dNowPrice, double dChgRatio, int iContinueBoard, double dTurnOver, int iLastZDTime, int iNatureDayZTNum, double dFloatValue, double dDayMainMoneyInflow, double dDayMainMoneyRatio, double dAmount, FBlockSimpleInfo blk, double dLiangBi, int iFirstZDTime) {
        this.stk = stk;
        this.dNowPrice = dNowPrice;
        this.dChgRatio = dChgRatio;
        this.iContinueBoard = iContinueBoard;
        this.dTurnOver = dTurnOver;
        this.iLastZDTime = iLastZDTime;
        this.iNatureDayZTNum = iNatureDayZTNum;
        this.dFloatValue = dFloatValue;
        this.dDayMainMoneyInflow = dDayMainMoneyInflow;
        this.dDayMainMoneyRatio = dDayMainMoneyRatio;
        this.dAmount = dAmount;
        this.blk = blk;
        this.dLiangBi = dLiangBi;
        this.iFirstZDTime = iFirstZDTime;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // Tag 0 is a nested struct decoded against the static cache_stk prototype; the result
        // replaces stk.
        this.stk = jceInputStream.readStruct(cache_stk, 0, false);
        // Each primitive read passes the field's current value along with false for required, so
        // these tags are optional on read.
        this.dNowPrice = jceInputStream.readDouble(this.dNowPrice, 1, false);
        this.dChgRatio = jceInputStream.readDouble(this.dChgRatio, 2, false);
        this.iContinueBoard = jceInputStream.readInt(this.iContinueBoard, 3, false);
        this.dTurnOver = jceInputStream.readDouble(this.dTurnOver, 4, false);
        this.iLastZDTime = jceInputStream.readInt(this.iLastZDTime, 5, false);
        this.iNatureDayZTNum = jceInputStream.readInt(this.iNatureDayZTNum, 6, false);
        this.dFloatValue = jceInputStream.readDouble(this.dFloatValue, 7, false);
        this.dDayMainMoneyInflow = jceInputStream.readDouble(this.dDayMainMoneyInflow, 8, false);
        this.dDayMainMoneyRatio = jceInputStream.readDouble(this.dDayMainMoneyRatio, 9, false);
        this.dAmount = jceInputStream.readDouble(this.dAmount, 10, false);
        this.blk = jceInputStream.readStruct(cache_blk, 11, false);
        this.dLiangBi = jceInputStream.readDouble(this.dLiangBi, 12, false);
        this.iFirstZDTime = jceInputStream.readInt(this.iFirstZDTime, 13, false);
        // Stores the precision reported by the decoder so the next writeTo can pass it back to the
        // encoder.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // When stk is null, tag 0 is skipped and the record starts at tag 1.
        if (null != this.stk) {
            jceOutputStream.writeStruct(this.stk, 0);
        }
        // Tags 1 to 10 are written with no null checks, because they are primitives.
        jceOutputStream.writeDouble(this.dNowPrice, 1);
        jceOutputStream.writeDouble(this.dChgRatio, 2);
        jceOutputStream.writeInt(this.iContinueBoard, 3);
        jceOutputStream.writeDouble(this.dTurnOver, 4);
        jceOutputStream.writeInt(this.iLastZDTime, 5);
        jceOutputStream.writeInt(this.iNatureDayZTNum, 6);
        jceOutputStream.writeDouble(this.dFloatValue, 7);
        jceOutputStream.writeDouble(this.dDayMainMoneyInflow, 8);
        jceOutputStream.writeDouble(this.dDayMainMoneyRatio, 9);
        jceOutputStream.writeDouble(this.dAmount, 10);
        // Same rule as stk: a null blk leaves tag 11 out of the encoded record.
        if (null != this.blk) {
            jceOutputStream.writeStruct(this.blk, 11);
        }
        jceOutputStream.writeDouble(this.dLiangBi, 12);
        jceOutputStream.writeInt(this.iFirstZDTime, 13);
        // Must follow the last field write, which here is the int under tag 13.
        jceOutputStream.endWrite();
    }

    // Prototype instances handed to the decoder for each struct field.
    static StockInfo cache_stk = new StockInfo();
    /**
     * Both prototypes are static, so one StockInfo and one FBlockSimpleInfo are created at class
     * load and used by every decode of this class.
     */
    static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
