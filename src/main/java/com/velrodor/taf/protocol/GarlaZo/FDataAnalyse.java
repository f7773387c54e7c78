/*
 * Holds an int under tag 0 and fourteen nested analysis structs under tags 1 to 14, and converts
 * them to and from the JCE wire format. readFrom and writeTo visit the fields in the same
 * ascending tag order, and each field keeps the same tag number on both sides, so renumbering a
 * tag on only one side breaks decoding of data written by the other. Nested structs are decoded
 * against the static prototype instances at the bottom of the class. The double-precision setting
 * returned by endRead is kept on the instance and handed back to the encoder on the next writeTo.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Final JCE struct whose public fields are read and written directly by callers; a field left null
 * is simply not written, so decoding a stream that came from such an instance leaves that field in
 * its decoded state rather than an error.
 */
public final class FDataAnalyse extends JceStruct {
    /**
     * Primitive field under tag 0, always written even when it is 0, so it is present in every
     * encoded form of this struct.
     */
    public int nDate = 0;
    /**
     * Each struct field starts as null; null is the only case writeTo skips, so a fresh instance
     * encodes to tag 0 alone.
     */
    public FTermMoodLevelIf stTopMoodStk = null;

    public FMarketTerm stMarketTerm = null;

    public FUltraShortTermStkNum stUltraShorttermStkNum = null;

    public FDaRouMianStkNum stDaRouMianStkNum = null;

    public FZTStockAnalyse stZDStkAnalyse = null;

    public FPositionRateCopy stPosRateCopy = null;

    public FHitBoardCurrent stHitBoardRate = null;

    public FZTProfitCurrent stZTProfitRate = null;

    public FOpenBoardCurrent stOpenBoardRate = null;

    public FZDFenBuCurrent stZDFenBu = null;

    public FMarketZdData stZDRtio = null;

    public FMarketVolData stVolData = null;

    public FMarketNFJLR stNFJLR = null;

    public FMarketZtDtSts stZtDtSts = null;

    /**
     * Leaves every field at its default, which means nDate 0 and all fourteen structs null.
     */
    public FDataAnalyse() {
    }

    /**
     * Stores each argument as given with no checks, so passing null for any struct is allowed and
     * just drops that tag from the encoded output.
     */
    public FDataAnalyse(int nDate, FTermMoodLevelIf stTopMoodStk, FMarketTerm stMarketTerm, FUltraShortTermStkNum stUltraShorttermStkNum, FDaRouMianStkNum stDaRouMianStkNum, FZTStockAnalyse stZDStkAnalyse, FPositionRateCopy stPosRateCopy, FHitBoardCurrent stHitBoardRate, FZTProfitCurrent stZTProfitRate, FOpenBoardCurrent stOpenBoardRate, FZDFenBuCurrent stZDFenBu, FMarketZdData stZDRtio, FMarketVolData stVolData, FMarketNFJLR stNFJLR, FMarketZtDtSts stZtDtSts) {
        this.nDate = nDate;
        this.stTopMoodStk = stTopMoodStk;
        this.stMarketTerm = stMarketTerm;
        this.stUltraShorttermStkNum = stUltraShorttermStkNum;
        this.stDaRouMianStkNum = stDaRouMianStkNum;
        this.stZDStkAnalyse = stZDStkAnalyse;
        this.stPosRateCopy = stPosRateCopy;
        this.stHitBoardRate = stHitBoardRate;
        this.stZTProfitRate = stZTProfitRate;
        this.stOpenBoardRate = stOpenBoardRate;
        this.stZDFenBu = stZDFenBu;
        this.stZDRtio = stZDRtio;
        this.stVolData = stVolData;
        this.stNFJLR = stNFJLR;
        this.stZtDtSts = stZtDtSts;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        // Must be paired with the endRead call at the end; all fifteen reads in between happen
        // inside that bracket.
        jceInputStream.beginRead();
        // The current value goes in as the first argument and false marks the tag as not required,
        // so readFrom does not insist on this tag being present.
        this.nDate = jceInputStream.readInt(this.nDate, 0, false);
        // The static prototype is passed, not the current field, and the returned object replaces
        // the field; the same pattern repeats for tags 2 through 14.
        this.stTopMoodStk = jceInputStream.readStruct(cache_stTopMoodStk, 1, false);
        this.stMarketTerm = jceInputStream.readStruct(cache_stMarketTerm, 2, false);
        this.stUltraShorttermStkNum = jceInputStream.readStruct(cache_stUltraShorttermStkNum, 3, false);
        this.stDaRouMianStkNum = jceInputStream.readStruct(cache_stDaRouMianStkNum, 4, false);
        this.stZDStkAnalyse = jceInputStream.readStruct(cache_stZDStkAnalyse, 5, false);
        this.stPosRateCopy = jceInputStream.readStruct(cache_stPosRateCopy, 6, false);
        this.stHitBoardRate = jceInputStream.readStruct(cache_stHitBoardRate, 7, false);
        this.stZTProfitRate = jceInputStream.readStruct(cache_stZTProfitRate, 8, false);
        this.stOpenBoardRate = jceInputStream.readStruct(cache_stOpenBoardRate, 9, false);
        this.stZDFenBu = jceInputStream.readStruct(cache_stZDFenBu, 10, false);
        this.stZDRtio = jceInputStream.readStruct(cache_stZDRtio, 11, false);
        this.stVolData = jceInputStream.readStruct(cache_stVolData, 12, false);
        this.stNFJLR = jceInputStream.readStruct(cache_stNFJLR, 13, false);
        this.stZtDtSts = jceInputStream.readStruct(cache_stZtDtSts, 14, false);
        // Saving the value returned here lets writeTo reuse the same precision, so a decode
        // followed by an encode keeps that setting.
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        // Precision is set before any value is written so that it applies to every field of this
        // struct.
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        jceOutputStream.writeInt(this.nDate, 0);
        // Null checks on each struct mean an unset group produces no tag at all; the reader sees
        // the tag as absent because every read passes false for required.
        if (null != this.stTopMoodStk) {
            jceOutputStream.writeStruct(this.stTopMoodStk, 1);
        }
        if (null != this.stMarketTerm) {
            jceOutputStream.writeStruct(this.stMarketTerm, 2);
        }
        if (null != this.stUltraShorttermStkNum) {
            jceOutputStream.writeStruct(this.stUltraShorttermStkNum, 3);
        }
        if (null != this.stDaRouMianStkNum) {
            jceOutputStream.writeStruct(this.stDaRouMianStkNum, 4);
        }
        if (null != this.stZDStkAnalyse) {
            jceOutputStream.writeStruct(this.stZDStkAnalyse, 5);
        }
        if (null != this.stPosRateCopy) {
            jceOutputStream.writeStruct(this.stPosRateCopy, 6);
        }
        if (null != this.stHitBoardRate) {
            jceOutputStream.writeStruct(this.stHitBoardRate, 7);
        }
        if (null != this.stZTProfitRate) {
            jceOutputStream.writeStruct(this.stZTProfitRate, 8);
        }
        if (null != this.stOpenBoardRate) {
            jceOutputStream.writeStruct(this.stOpenBoardRate, 9);
        }
        if (null != this.stZDFenBu) {
            jceOutputStream.writeStruct(this.stZDFenBu, 10);
        }
        if (null != this.stZDRtio) {
            jceOutputStream.writeStruct(this.stZDRtio, 11);
        }
        if (null != this.stVolData) {
            jceOutputStream.writeStruct(this.stVolData, 12);
        }
        if (null != this.stNFJLR) {
            jceOutputStream.writeStruct(this.stNFJLR, 13);
        }
        if (null != this.stZtDtSts) {
            jceOutputStream.writeStruct(this.stZtDtSts, 14);
        }
        // Closes the struct after tag 14; every field write must come before this call.
        jceOutputStream.endWrite();
    }

    // Prototype instances handed to the decoder for each struct field.
    static FTermMoodLevelIf cache_stTopMoodStk = new FTermMoodLevelIf();
    /**
     * Static, so a single prototype per field type is created when the class loads and every
     * instance and every readFrom call reuses it.
     */
    static FMarketTerm cache_stMarketTerm = new FMarketTerm();
    static FUltraShortTermStkNum cache_stUltraShorttermStkNum = new FUltraShortTermStkNum();
    static FDaRouMianStkNum cache_stDaRouMianStkNum = new FDaRouMianStkNum();
    static FZTStockAnalyse cache_stZDStkAnalyse = new FZTStockAnalyse();
    static FPositionRateCopy cache_stPosRateCopy = new FPositionRateCopy();
    static FHitBoardCurrent cache_stHitBoardRate = new FHitBoardCurrent();
    static FZTProfitCurrent cache_stZTProfitRate = new FZTProfitCurrent();
    static FOpenBoardCurrent cache_stOpenBoardRate = new FOpenBoardCurrent();
    static FZDFenBuCurrent cache_stZDFenBu = new FZDFenBuCurrent();
    static FMarketZdData cache_stZDRtio = new FMarketZdData();
    static FMarketVolData cache_stVolData = new FMarketVolData();
    static FMarketNFJLR cache_stNFJLR = new FMarketNFJLR();
    static FMarketZtDtSts cache_stZtDtSts = new FMarketZtDtSts();

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
