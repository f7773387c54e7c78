/*
 * Holds one stock's price, ratio, time and board figures as a JCE struct and moves them to and
 * from the wire by numeric tag. readFrom fills the forty instance fields from tags 0 to 39 in
 * declaration order, and it marks every tag as not required. writeTo writes the fields back under
 * the same tags, in the same order, and leaves out any string, array or nested struct that is
 * null. The static cache_ fields are built once when the class loads and are handed to the
 * decoder's array and struct readers. The double precision saved at the end of readFrom is
 * reapplied at the start of writeTo, so a decoded object is re-encoded with the same setting.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.protocol.GarlaZo.FBlockSimpleInfo;
import com.velrodor.taf.protocol.GarlaZo.FBoardPeriod;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDStockInfo extends JceStruct {
    /**
     * These prototypes are passed as the first argument of readArray, readStruct, readStringArray
     * and readIntArray in readFrom. The static block at the bottom fills them when the class
     * loads, so they are ready before any readFrom can run. Each array holds exactly one default
     * element, which gives the reader an instance of the element type.
     */
    static FOpenBoardDetail[] cache_vecDetail;
    static FBoardPeriod cache_stBoard;
    static int cache_eType;
    static FBlockSimpleInfo[] cache_vecBlk;
    static String[] cache_vRelatedPlates;
    static int cache_eFBType;
    static int[] cache_vecZTTag;
    /**
     * Each public field below maps to one JCE tag, numbered in declaration order from 0 for
     * iMarket to 39 for dOpenAmount. readFrom and writeTo must use the same number for a field; if
     * they differ, data encoded by one side lands in the wrong field on the other.
     */
    public int iMarket;
    public String sCode;
    public double dNowPrice;
    public double dChgRatio;
    public double dTurnOver;
    public double dAvgTurnOver;
    public int iLastZDTime;
    public int iFirstZDTime;
    public long lLastZDTVol;
    public double dLastZDTRatio;
    public double dFloatValue;
    public int iContinueBoard;
    /**
     * This field is encoded under tag 12 on its own. Nothing in this class ties it to the length
     * of vecDetail, so code that changes one of them has to keep the other in step itself.
     */
    public int iDetailNum;
    public FOpenBoardDetail[] vecDetail;
    public FBoardPeriod stBoard;
    public int eType;
    public int iDate;
    public double dPrevRatio;
    public boolean bIsZt;
    public boolean bUnOpenNewStock;
    public boolean bIsST;
    public boolean bSubNewStock;
    public String strStockZTReason;
    public FBlockSimpleInfo[] vecBlk;
    public double dTotalMarketValue;
    public boolean bIsDt;
    public int nStockZTReasonUpdateTime;
    public String[] vRelatedPlates;
    public double dHighPrice;
    public double dLowPrice;
    public double dZTAmount;
    public double dOpenChgRatio;
    public boolean bIsKcb;
    public int eFBType;
    public int iZDTOpenTimeTotal;
    public int[] vecZTTag;
    public double dPreTurnOver;
    public int iLastZTDate;
    public int iLastZTDateCbNum;
    public double dOpenAmount;

    /**
     * Sets numbers to zero, booleans to false, both strings to empty, and every array and stBoard
     * to null. As a result, writeTo on a fresh object emits tags 1 and 22 as empty strings but
     * leaves out tags 13, 14, 23, 27 and 35. The same zero and false values are what readFrom
     * keeps for primitive tags that are absent from a message.
     */
    public FZDStockInfo() {
        this.iMarket = 0;
        this.sCode = "";
        this.dNowPrice = 0.0D;
        this.dChgRatio = 0.0D;
        this.dTurnOver = 0.0D;
        this.dAvgTurnOver = 0.0D;
        this.iLastZDTime = 0;
        this.iFirstZDTime = 0;
        this.lLastZDTVol = 0L;
        this.dLastZDTRatio = 0.0D;
        this.dFloatValue = 0.0D;
        this.iContinueBoard = 0;
        this.iDetailNum = 0;
        this.vecDetail = null;
        this.stBoard = null;
        this.eType = 0;
        this.iDate = 0;
        this.dPrevRatio = 0.0D;
        this.bIsZt = false;
        this.bUnOpenNewStock = false;
        this.bIsST = false;
        this.bSubNewStock = false;
        this.strStockZTReason = "";
        this.vecBlk = null;
        this.dTotalMarketValue = 0.0D;
        this.bIsDt = false;
        this.nStockZTReasonUpdateTime = 0;
        this.vRelatedPlates = null;
        this.dHighPrice = 0.0D;
        this.dLowPrice = 0.0D;
        this.dZTAmount = 0.0D;
        this.dOpenChgRatio = 0.0D;
        this.bIsKcb = false;
        this.eFBType = 0;
        this.iZDTOpenTimeTotal = 0;
        this.vecZTTag = null;
        this.dPreTurnOver = 0.0D;
        this.iLastZTDate = 0;
        this.iLastZTDateCbNum = 0;
        this.dOpenAmount = 0.0D;
    }

    /**
     * Stores every argument as given. The arrays and stBoard are kept by reference, so later
     * changes the caller makes to them show up in the next writeTo. Null is accepted for any
     * reference argument and simply drops that field's tag when encoding.
     */
    public FZDStockInfo(int iMarket, String sCode, double dNowPrice, double dChgRatio, double dTurnOver, double dAvgTurnOver, int iLastZDTime, int iFirstZDTime, long lLastZDTVol, double dLastZDTRatio, double dFloatValue, int iContinueBoard, int iDetailNum, FOpenBoardDetail[] vecDetail, FBoardPeriod stBoard, int eType, int iDate, double dPrevRatio, boolean bIsZt, boolean bUnOpenNewStock, boolean bIsST, boolean bSubNewStock, String strStockZTReason, FBlockSimpleInfo[] vecBlk, double dTotalMarketValue, boolean bIsDt, int nStockZTReasonUpdateTime, String[] vRelatedPlates, double dHighPrice, double dLowPrice, double dZTAmount, double dOpenChgRatio, boolean bIsKcb, int eFBType, int iZDTOpenTimeTotal, int[] vecZTTag, double dPreTurnOver, int iLastZTDate, int iLastZTDateCbNum, double dOpenAmount) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.dNowPrice = dNowPrice;
        this.dChgRatio = dChgRatio;
        this.dTurnOver = dTurnOver;
        this.dAvgTurnOver = dAvgTurnOver;
        this.iLastZDTime = iLastZDTime;
        this.iFirstZDTime = iFirstZDTime;
        this.lLastZDTVol = lLastZDTVol;
        this.dLastZDTRatio = dLastZDTRatio;
        this.dFloatValue = dFloatValue;
        this.iContinueBoard = iContinueBoard;
        this.iDetailNum = iDetailNum;
        this.vecDetail = vecDetail;
        this.stBoard = stBoard;
        this.eType = eType;
        this.iDate = iDate;
        this.dPrevRatio = dPrevRatio;
        this.bIsZt = bIsZt;
        this.bUnOpenNewStock = bUnOpenNewStock;
        this.bIsST = bIsST;
        this.bSubNewStock = bSubNewStock;
        this.strStockZTReason = strStockZTReason;
        this.vecBlk = vecBlk;
        this.dTotalMarketValue = dTotalMarketValue;
        this.bIsDt = bIsDt;
        this.nStockZTReasonUpdateTime = nStockZTReasonUpdateTime;
        this.vRelatedPlates = vRelatedPlates;
        this.dHighPrice = dHighPrice;
        this.dLowPrice = dLowPrice;
        this.dZTAmount = dZTAmount;
        this.dOpenChgRatio = dOpenChgRatio;
        this.bIsKcb = bIsKcb;
        this.eFBType = eFBType;
        this.iZDTOpenTimeTotal = iZDTOpenTimeTotal;
        this.vecZTTag = vecZTTag;
        this.dPreTurnOver = dPreTurnOver;
        this.iLastZTDate = iLastZTDate;
        this.iLastZTDateCbNum = iLastZTDateCbNum;
        this.dOpenAmount = dOpenAmount;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        // beginRead must come before the tag reads and endRead after them. Each primitive read
        // passes in the field's current value, which remains when its tag is missing from the
        // input.
        _is.beginRead();
        this.iMarket = _is.readInt(this.iMarket, 0, false);
        // Unlike the numeric reads, readString gets no current value. The result for tag 1
        // therefore comes from the decoder alone, not from what sCode held before. The same holds
        // for strStockZTReason at tag 22.
        this.sCode = _is.readString(1, false);
        this.dNowPrice = _is.readDouble(this.dNowPrice, 2, false);
        this.dChgRatio = _is.readDouble(this.dChgRatio, 3, false);
        this.dTurnOver = _is.readDouble(this.dTurnOver, 4, false);
        this.dAvgTurnOver = _is.readDouble(this.dAvgTurnOver, 5, false);
        this.iLastZDTime = _is.readInt(this.iLastZDTime, 6, false);
        this.iFirstZDTime = _is.readInt(this.iFirstZDTime, 7, false);
        // Tag 8 is the only long in the struct; it is written back with writeLong at the same tag.
        this.lLastZDTVol = _is.readLong(this.lLastZDTVol, 8, false);
        this.dLastZDTRatio = _is.readDouble(this.dLastZDTRatio, 9, false);
        this.dFloatValue = _is.readDouble(this.dFloatValue, 10, false);
        this.iContinueBoard = _is.readInt(this.iContinueBoard, 11, false);
        this.iDetailNum = _is.readInt(this.iDetailNum, 12, false);
        // The cached one-element array gives readArray an FOpenBoardDetail instance to work from.
        // vecDetail becomes whatever readArray returns for tag 13.
        this.vecDetail = _is.readArray(cache_vecDetail, 13, false);
        // A single default FBoardPeriod serves readStruct as the template for tag 14.
        this.stBoard = _is.readStruct(cache_stBoard, 14, false);
        this.eType = _is.readInt(this.eType, 15, false);
        this.iDate = _is.readInt(this.iDate, 16, false);
        this.dPrevRatio = _is.readDouble(this.dPrevRatio, 17, false);
        this.bIsZt = _is.readBoolean(this.bIsZt, 18, false);
        this.bUnOpenNewStock = _is.readBoolean(this.bUnOpenNewStock, 19, false);
        this.bIsST = _is.readBoolean(this.bIsST, 20, false);
        this.bSubNewStock = _is.readBoolean(this.bSubNewStock, 21, false);
        this.strStockZTReason = _is.readString(22, false);
        this.vecBlk = _is.readArray(cache_vecBlk, 23, false);
        this.dTotalMarketValue = _is.readDouble(this.dTotalMarketValue, 24, false);
        this.bIsDt = _is.readBoolean(this.bIsDt, 25, false);
        this.nStockZTReasonUpdateTime = _is.readInt(this.nStockZTReasonUpdateTime, 26, false);
        // Tag 27 is read here with readStringArray but written in writeTo with the generic
        // writeArray; both sides use tag 27.
        this.vRelatedPlates = _is.readStringArray(cache_vRelatedPlates, 27, false);
        this.dHighPrice = _is.readDouble(this.dHighPrice, 28, false);
        this.dLowPrice = _is.readDouble(this.dLowPrice, 29, false);
        this.dZTAmount = _is.readDouble(this.dZTAmount, 30, false);
        this.dOpenChgRatio = _is.readDouble(this.dOpenChgRatio, 31, false);
        this.bIsKcb = _is.readBoolean(this.bIsKcb, 32, false);
        this.eFBType = _is.readInt(this.eFBType, 33, false);
        this.iZDTOpenTimeTotal = _is.readInt(this.iZDTOpenTimeTotal, 34, false);
        // vecZTTag goes through the int-array reader here and through writeIntArray in writeTo,
        // both at tag 35.
        this.vecZTTag = _is.readIntArray(cache_vecZTTag, 35, false);
        this.dPreTurnOver = _is.readDouble(this.dPreTurnOver, 36, false);
        this.iLastZTDate = _is.readInt(this.iLastZTDate, 37, false);
        this.iLastZTDateCbNum = _is.readInt(this.iLastZTDateCbNum, 38, false);
        this.dOpenAmount = _is.readDouble(this.dOpenAmount, 39, false);
        // Keeps the double precision reported by the decoder so that writeTo can pass it back to
        // setDoublePrecision and encode doubles the same way.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Precision must be set before the first writeDouble at tag 2, so that every double below
        // is written with the value captured by readFrom.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iMarket, 0);
        // A null string, array or struct is skipped, not written, so its tag is absent from the
        // output. readFrom treats every tag as not required, so the absence is accepted on decode.
        // Primitive fields have no such check and are always written, zeros included.
        if (this.sCode != null) {
            _os.writeString(this.sCode, 1);
        }

        _os.writeDouble(this.dNowPrice, 2);
        _os.writeDouble(this.dChgRatio, 3);
        _os.writeDouble(this.dTurnOver, 4);
        _os.writeDouble(this.dAvgTurnOver, 5);
        _os.writeInt(this.iLastZDTime, 6);
        _os.writeInt(this.iFirstZDTime, 7);
        _os.writeLong(this.lLastZDTVol, 8);
        _os.writeDouble(this.dLastZDTRatio, 9);
        _os.writeDouble(this.dFloatValue, 10);
        _os.writeInt(this.iContinueBoard, 11);
        // iDetailNum is written even when vecDetail is null and tag 13 is omitted.
        _os.writeInt(this.iDetailNum, 12);
        if (this.vecDetail != null) {
            _os.writeArray(this.vecDetail, 13);
        }

        // A null stBoard omits tag 14 entirely; no empty struct is written in its place.
        if (this.stBoard != null) {
            _os.writeStruct(this.stBoard, 14);
        }

        _os.writeInt(this.eType, 15);
        _os.writeInt(this.iDate, 16);
        _os.writeDouble(this.dPrevRatio, 17);
        _os.writeBoolean(this.bIsZt, 18);
        _os.writeBoolean(this.bUnOpenNewStock, 19);
        _os.writeBoolean(this.bIsST, 20);
        _os.writeBoolean(this.bSubNewStock, 21);
        if (this.strStockZTReason != null) {
            _os.writeString(this.strStockZTReason, 22);
        }

        if (this.vecBlk != null) {
            _os.writeArray(this.vecBlk, 23);
        }

        _os.writeDouble(this.dTotalMarketValue, 24);
        _os.writeBoolean(this.bIsDt, 25);
        _os.writeInt(this.nStockZTReasonUpdateTime, 26);
        if (this.vRelatedPlates != null) {
            _os.writeArray(this.vRelatedPlates, 27);
        }

        _os.writeDouble(this.dHighPrice, 28);
        _os.writeDouble(this.dLowPrice, 29);
        _os.writeDouble(this.dZTAmount, 30);
        _os.writeDouble(this.dOpenChgRatio, 31);
        _os.writeBoolean(this.bIsKcb, 32);
        _os.writeInt(this.eFBType, 33);
        _os.writeInt(this.iZDTOpenTimeTotal, 34);
        if (this.vecZTTag != null) {
            _os.writeIntArray(this.vecZTTag, 35);
        }

        _os.writeDouble(this.dPreTurnOver, 36);
        _os.writeInt(this.iLastZTDate, 37);
        _os.writeInt(this.iLastZTDateCbNum, 38);
        _os.writeDouble(this.dOpenAmount, 39);
        // endWrite closes the struct after tag 39. A new field needs the next unused tag here and
        // the matching read in readFrom.
        _os.endWrite();
    }

    static {
        // Each array gets one default element here, paired with the reader that receives it in
        // readFrom.
        cache_vecDetail = new FOpenBoardDetail[1];
        cache_vecDetail[0] = new FOpenBoardDetail();
        cache_stBoard = new FBoardPeriod();
        cache_eType = 0;
        cache_vecBlk = new FBlockSimpleInfo[1];
        cache_vecBlk[0] = new FBlockSimpleInfo();
        cache_vRelatedPlates = new String[1];
        cache_vRelatedPlates[0] = "";
        cache_eFBType = 0;
        cache_vecZTTag = new int[1];
        cache_vecZTTag[0] = 0;
    }
}
