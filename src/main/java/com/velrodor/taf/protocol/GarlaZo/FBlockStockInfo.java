/*
 * Holds one stock's snapshot record as a wire struct and converts it to and from a tagged binary
 * form through JceEncoder and JceDecoder. writeTo emits each field under a fixed numeric tag from
 * 0 to 27 and skips null references. readFrom reads the same tags back in the same ascending
 * order, with a false flag on every read. The static cache_ objects are shared, class-wide samples
 * that readStruct, readArray, readMap and readIntArray receive for the nested struct, arrays and
 * map. The double precision setting goes with the object: readFrom stores what endRead returns,
 * and writeTo hands that value to the encoder before writing any double.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Field declaration order matches tag order, but only the tag numbers passed in writeTo and
 * readFrom decide the wire layout, so a change to a tag must be made in both methods.
 */
public final class FBlockStockInfo extends JceStruct {
    public int iMarket;
    public String sCode;
    public double dNowPrice;
    public double dChgRatio;
    public double dTurnOver;
    public int eZdState;
    public int iContinueBoard;
    public int iDetailNum;
    public FBoardPeriod stBoard;
    public int eType;
    public int iFirstZTime;
    public int iLastZTime;
    public long lLastZTVol;
    public double dLastZTRatio;
    public int eSTNew;
    public double dFloatValue;
    public double dTotalMarketValue;
    public double dAmount;
    public FBlockInfo[] vecBlk;
    public double dUpSpeed;
    public double dVolume;
    public String sZTReason;
    public Map<String, String> mRxReason;
    public int[] vecTagType;
    public int iDriveType;
    public String sDriveId;
    public String sDriveName;
    public String sDriveReason;

    static int cache_eZdState;
    /**
     * Passed to readStruct as the sample for tag 8; the field stBoard receives whatever readStruct
     * returns.
     */
    static FBoardPeriod cache_stBoard = new FBoardPeriod();
    static int cache_eType = 0;
    static int cache_eSTNew = 0;
    /**
     * One-slot array whose element the static block fills with an FBlockInfo, so that readArray
     * for tag 18 has an element of the right class to sample.
     */
    static FBlockInfo[] cache_vecBlk = new FBlockInfo[1];
    static Map<String, String> cache_mRxReason;
    static int[] cache_vecTagType;

    // Sample values that tell the decoder the element types of the container fields.
    static {
        FBlockInfo info = new FBlockInfo();
        cache_vecBlk[0] = info;
        cache_mRxReason = new HashMap();
        // This single entry exists only so the sample map has a String key and a String value for
        // readMap to look at; the contents play no other part.
        cache_mRxReason.put("", "");
        cache_vecTagType = new int[1];
        // The boxed zero is unboxed when stored into the int array; it only fills the one slot
        // that readIntArray samples for tag 23.
        Integer tagType = 0;
        cache_vecTagType[0] = tagType;
    }

    /**
     * Strings start as empty strings and the four references stBoard, vecBlk, mRxReason and
     * vecTagType start null, so a fresh instance written out omits tags 8, 18, 22 and 23 but still
     * writes tags 1, 21 and 25 to 27 as empty strings.
     */
    public FBlockStockInfo() {
        this.iMarket = 0;
        this.sCode = "";
        this.dNowPrice = 0.0D;
        this.dChgRatio = 0.0D;
        this.dTurnOver = 0.0D;
        this.eZdState = 0;
        this.iContinueBoard = 0;
        this.iDetailNum = 0;
        this.stBoard = null;
        this.eType = 0;
        this.iFirstZTime = 0;
        this.iLastZTime = 0;
        this.lLastZTVol = 0L;
        this.dLastZTRatio = 0.0D;
        this.eSTNew = 0;
        this.dFloatValue = 0.0D;
        this.dTotalMarketValue = 0.0D;
        this.dAmount = 0.0D;
        this.vecBlk = null;
        this.dUpSpeed = 0.0D;
        this.dVolume = 0.0D;
        this.sZTReason = "";
        this.mRxReason = null;
        this.vecTagType = null;
        this.iDriveType = 0;
        this.sDriveId = "";
        this.sDriveName = "";
        this.sDriveReason = "";
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Must run before the first writeDouble, because tags 2, 3, 4 and the other double tags
        // are written with whatever precision the encoder holds at that point.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iMarket, 0);
        // A null sCode is left out instead of being written, so a reader sees tag 1 as absent; the
        // same pattern guards every String, struct, array and map below.
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 1);
        }

        encoder.writeDouble(this.dNowPrice, 2);
        encoder.writeDouble(this.dChgRatio, 3);
        encoder.writeDouble(this.dTurnOver, 4);
        encoder.writeInt(this.eZdState, 5);
        encoder.writeInt(this.iContinueBoard, 6);
        encoder.writeInt(this.iDetailNum, 7);
        if (null != this.stBoard) {
            encoder.writeStruct(this.stBoard, 8);
        }

        encoder.writeInt(this.eType, 9);
        encoder.writeInt(this.iFirstZTime, 10);
        encoder.writeInt(this.iLastZTime, 11);
        encoder.writeLong(this.lLastZTVol, 12);
        encoder.writeDouble(this.dLastZTRatio, 13);
        encoder.writeInt(this.eSTNew, 14);
        encoder.writeDouble(this.dFloatValue, 15);
        encoder.writeDouble(this.dTotalMarketValue, 16);
        encoder.writeDouble(this.dAmount, 17);
        if (null != this.vecBlk) {
            encoder.writeArray(this.vecBlk, 18);
        }

        encoder.writeDouble(this.dUpSpeed, 19);
        encoder.writeDouble(this.dVolume, 20);
        if (null != this.sZTReason) {
            encoder.writeString(this.sZTReason, 21);
        }

        if (null != this.mRxReason) {
            encoder.writeMap(this.mRxReason, 22);
        }

        if (null != this.vecTagType) {
            encoder.writeIntArray(this.vecTagType, 23);
        }

        encoder.writeInt(this.iDriveType, 24);
        if (null != this.sDriveId) {
            encoder.writeString(this.sDriveId, 25);
        }

        if (null != this.sDriveName) {
            encoder.writeString(this.sDriveName, 26);
        }

        if (null != this.sDriveReason) {
            encoder.writeString(this.sDriveReason, 27);
        }

        // Closes the struct after the highest tag, 27; any field added later has to be written
        // before this call.
        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // Opens the read and pairs with endRead at the end of the method; every tag read happens
        // between the two calls.
        decoder.beginRead();
        // Each primitive read passes the field's current value along with the tag and a false
        // flag, so on a fresh object the default-constructor value is what the call is given, for
        // example 0 for iMarket.
        this.iMarket = decoder.readInt(this.iMarket, 0, false);
        // Unlike the primitive reads, the String reads pass no current value, so the field takes
        // whatever readString returns for the tag.
        this.sCode = decoder.readString(1, false);
        this.dNowPrice = decoder.readDouble(this.dNowPrice, 2, false);
        this.dChgRatio = decoder.readDouble(this.dChgRatio, 3, false);
        this.dTurnOver = decoder.readDouble(this.dTurnOver, 4, false);
        this.eZdState = decoder.readInt(this.eZdState, 5, false);
        this.iContinueBoard = decoder.readInt(this.iContinueBoard, 6, false);
        this.iDetailNum = decoder.readInt(this.iDetailNum, 7, false);
        this.stBoard = decoder.readStruct(cache_stBoard, 8, false);
        this.eType = decoder.readInt(this.eType, 9, false);
        this.iFirstZTime = decoder.readInt(this.iFirstZTime, 10, false);
        this.iLastZTime = decoder.readInt(this.iLastZTime, 11, false);
        this.lLastZTVol = decoder.readLong(this.lLastZTVol, 12, false);
        this.dLastZTRatio = decoder.readDouble(this.dLastZTRatio, 13, false);
        this.eSTNew = decoder.readInt(this.eSTNew, 14, false);
        this.dFloatValue = decoder.readDouble(this.dFloatValue, 15, false);
        this.dTotalMarketValue = decoder.readDouble(this.dTotalMarketValue, 16, false);
        this.dAmount = decoder.readDouble(this.dAmount, 17, false);
        // cache_vecBlk is the sample array; the decoded array replaces any earlier vecBlk
        // reference rather than being merged into it.
        this.vecBlk = decoder.readArray(cache_vecBlk, 18, false);
        this.dUpSpeed = decoder.readDouble(this.dUpSpeed, 19, false);
        this.dVolume = decoder.readDouble(this.dVolume, 20, false);
        this.sZTReason = decoder.readString(21, false);
        // readMap is given the shared sample map and its result is cast through the raw Map type
        // before being stored as a Map of String to String.
        this.mRxReason = (Map) decoder.readMap(cache_mRxReason, 22, false);
        this.vecTagType = decoder.readIntArray(cache_vecTagType, 23, false);
        this.iDriveType = decoder.readInt(this.iDriveType, 24, false);
        this.sDriveId = decoder.readString(25, false);
        this.sDriveName = decoder.readString(26, false);
        this.sDriveReason = decoder.readString(27, false);
        // The value returned by endRead becomes the object's double precision, which a later
        // writeTo passes back to the encoder.
        this._jce_double_precision_ = decoder.endRead();
    }

    /**
     * Sets every field to its default and then to the matching argument, so each field ends up
     * holding the argument. Arrays, the map and the struct are stored as the references given, and
     * a null String or container passed here is skipped by writeTo.
     */
    public FBlockStockInfo(int iMarket, String sCode, double dNowPrice, double dChgRatio, double dTurnOver, int eZdState, int iContinueBoard, int iDetailNum, FBoardPeriod stBoard, int eType, int iFirstZTime, int iLastZTime, long lLastZTVol, double dLastZTRatio, int eSTNew, double dFloatValue, double dTotalMarketValue, double dAmount, FBlockInfo[] vecBlk, double dUpSpeed, double dVolume, String sZTReason, Map<String, String> mRxReason, int[] vecTagType, int iDriveType, String sDriveId, String sDriveName, String sDriveReason) {
        this.iMarket = 0;
        this.sCode = "";
        this.dNowPrice = 0.0D;
        this.dChgRatio = 0.0D;
        this.dTurnOver = 0.0D;
        this.eZdState = 0;
        this.iContinueBoard = 0;
        this.iDetailNum = 0;
        this.stBoard = null;
        this.eType = 0;
        this.iFirstZTime = 0;
        this.iLastZTime = 0;
        this.lLastZTVol = 0L;
        this.dLastZTRatio = 0.0D;
        this.eSTNew = 0;
        this.dFloatValue = 0.0D;
        this.dTotalMarketValue = 0.0D;
        this.dAmount = 0.0D;
        this.vecBlk = null;
        this.dUpSpeed = 0.0D;
        this.dVolume = 0.0D;
        this.sZTReason = "";
        this.mRxReason = null;
        this.vecTagType = null;
        this.iDriveType = 0;
        this.sDriveId = "";
        this.sDriveName = "";
        this.sDriveReason = "";
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.dNowPrice = dNowPrice;
        this.dChgRatio = dChgRatio;
        this.dTurnOver = dTurnOver;
        this.eZdState = eZdState;
        this.iContinueBoard = iContinueBoard;
        this.iDetailNum = iDetailNum;
        this.stBoard = stBoard;
        this.eType = eType;
        this.iFirstZTime = iFirstZTime;
        this.iLastZTime = iLastZTime;
        this.lLastZTVol = lLastZTVol;
        this.dLastZTRatio = dLastZTRatio;
        this.eSTNew = eSTNew;
        this.dFloatValue = dFloatValue;
        this.dTotalMarketValue = dTotalMarketValue;
        this.dAmount = dAmount;
        this.vecBlk = vecBlk;
        this.dUpSpeed = dUpSpeed;
        this.dVolume = dVolume;
        this.sZTReason = sZTReason;
        this.mRxReason = mRxReason;
        this.vecTagType = vecTagType;
        this.iDriveType = iDriveType;
        this.sDriveId = sDriveId;
        this.sDriveName = sDriveName;
        this.sDriveReason = sDriveReason;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
