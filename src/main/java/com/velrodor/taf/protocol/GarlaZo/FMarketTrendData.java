/*
 * Aggregate of one date and nine trend sub-structs, one for each tag from 1 to 9, and used as the
 * payload of FMarketTrendRsp. Each sub-struct is decoded through a static template of its own type
 * and encoded only when non-null, so a sender can fill in just the trends it has and leave the
 * rest null. Tags in readFrom and writeTo must stay paired: tag 1 is stZDFenBu on both sides, and
 * tag 9 is stMktPriceVol.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketTrendData extends JceStruct {
    /**
     * Static templates handed to readStruct, one for each struct field and shared by every
     * FMarketTrendData instance.
     */
    static FZDFenBuTrend cache_stZDFenBu = new FZDFenBuTrend();
    static FZDFenBuNewTrend cache_stZDFenBuNew = new FZDFenBuNewTrend();
    static FOpenBoardTrend cache_stOpenBoard = new FOpenBoardTrend();
    static FZTProfitTrend cache_stZTProfit = new FZTProfitTrend();
    static FZDTrend cache_stZD = new FZDTrend();
    static FHitBoardTrend cache_stHitBoard = new FHitBoardTrend();
    static FZTDTTrend cache_stZTDT = new FZTDTTrend();
    static FZDNumCurrent cache_stZDNum = new FZDNumCurrent();
    static FMarketPriceVolTrend cache_stMktPriceVol = new FMarketPriceVolTrend();

    /**
     * Written at tag 0 without a null check, so every encoded struct carries a date, which is 0 if
     * never set.
     */
    public int iDate = 0;
    /**
     * Each sub-struct starts out null; if it is left null, writeTo skips it and its tag is missing
     * from the encoded form.
     */
    public FZDFenBuTrend stZDFenBu = null;
    public FZDFenBuNewTrend stZDFenBuNew = null;
    public FOpenBoardTrend stOpenBoard = null;
    public FZTProfitTrend stZTProfit = null;
    public FZDTrend stZD = null;
    public FHitBoardTrend stHitBoard = null;
    public FZTDTTrend stZTDT = null;
    public FZDNumCurrent stZDNum = null;
    public FMarketPriceVolTrend stMktPriceVol = null;

    public FMarketTrendData() {
    }

    public FMarketTrendData(int iDate, FZDFenBuTrend stZDFenBu, FZDFenBuNewTrend stZDFenBuNew, FOpenBoardTrend stOpenBoard, FZTProfitTrend stZTProfit, FZDTrend stZD, FHitBoardTrend stHitBoard, FZTDTTrend stZTDT, FZDNumCurrent stZDNum, FMarketPriceVolTrend stMktPriceVol) {
        this.iDate = iDate;
        this.stZDFenBu = stZDFenBu;
        this.stZDFenBuNew = stZDFenBuNew;
        this.stOpenBoard = stOpenBoard;
        this.stZTProfit = stZTProfit;
        this.stZD = stZD;
        this.stHitBoard = stHitBoard;
        this.stZTDT = stZTDT;
        this.stZDNum = stZDNum;
        this.stMktPriceVol = stMktPriceVol;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Fields are read in tag order 0 to 9 between beginRead and endRead. The date read passes
        // its current value, and each struct read passes its template.
        this.iDate = _is.readInt(this.iDate, 0, false);
        this.stZDFenBu = _is.readStruct(cache_stZDFenBu, 1, false);
        this.stZDFenBuNew = _is.readStruct(cache_stZDFenBuNew, 2, false);
        this.stOpenBoard = _is.readStruct(cache_stOpenBoard, 3, false);
        this.stZTProfit = _is.readStruct(cache_stZTProfit, 4, false);
        this.stZD = _is.readStruct(cache_stZD, 5, false);
        this.stHitBoard = _is.readStruct(cache_stHitBoard, 6, false);
        this.stZTDT = _is.readStruct(cache_stZTDT, 7, false);
        this.stZDNum = _is.readStruct(cache_stZDNum, 8, false);
        this.stMktPriceVol = _is.readStruct(cache_stMktPriceVol, 9, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Only iDate is written unconditionally; each of the nine structs below sits behind its
        // own null guard.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iDate, 0);
        if (null != this.stZDFenBu) {
            _os.writeStruct(this.stZDFenBu, 1);
        }
        if (null != this.stZDFenBuNew) {
            _os.writeStruct(this.stZDFenBuNew, 2);
        }
        if (null != this.stOpenBoard) {
            _os.writeStruct(this.stOpenBoard, 3);
        }
        if (null != this.stZTProfit) {
            _os.writeStruct(this.stZTProfit, 4);
        }
        if (null != this.stZD) {
            _os.writeStruct(this.stZD, 5);
        }
        if (null != this.stHitBoard) {
            _os.writeStruct(this.stHitBoard, 6);
        }
        if (null != this.stZTDT) {
            _os.writeStruct(this.stZTDT, 7);
        }
        if (null != this.stZDNum) {
            _os.writeStruct(this.stZDNum, 8);
        }
        // Tag 9 is the last one used, so a further trend field would take tag 10 in both readFrom
        // and writeTo.
        if (null != this.stMktPriceVol) {
            _os.writeStruct(this.stMktPriceVol, 9);
        }
        _os.endWrite();
    }
}
