/*
 * Holds one stock's record of seventeen tagged fields, numbered 0 to 16. These are name and code
 * strings, integer counters and times, a block array, price and ratio doubles, a volume long, an
 * int tag array and a reason string. readFrom reads tags 0 through 16 in order and writeTo writes
 * them in that same order, so an added field needs a fresh tag number used identically in both
 * methods. Primitive fields are always written, while strings and arrays are written only when
 * non-null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTAnalyzeInfo extends JceStruct {
    public String strStockName = "";
    public int iContinueBoard = 0;
    public int iLastZTTime = 0;
    static FBlockSimpleInfo[] cache_vecBlock;
    public FBlockSimpleInfo[] vecBlock = null;
    public double dLastPrice = 0.0D;
    public double dChgRatio = 0.0D;
    public double dAmount = 0.0D;
    public double dLTValue = 0.0D;
    public double dTurnOverRatio = 0.0D;
    public long lLastZDTVol = 0;
    public double dMainMoneyInflow = 0.0D;
    public double dAttackWave = 0.0D;
    static int[] cache_vecTag;
    public int[] vecTag = null;
    public String strStockZTReason = "";
    public int iTagTime = 0;
    public int iMarket = 0;
    public String strCode = "";

    static {
        // One default FBlockSimpleInfo fills cache_vecBlock so readArray has the element type for
        // tag 3. cache_vecTag gets a single element 0 for the int array at tag 12, and the boxed
        // Integer is unboxed on assignment.
        cache_vecBlock = new FBlockSimpleInfo[1];
        FBlockSimpleInfo blockInfo = new FBlockSimpleInfo();
        cache_vecBlock[0] = blockInfo;
        cache_vecTag = new int[1];
        Integer tag = 0;
        cache_vecTag[0] = tag;
    }

    public FZTAnalyzeInfo() {
    }

    public FZTAnalyzeInfo(String strStockName, int iContinueBoard, int iLastZTTime, FBlockSimpleInfo[] vecBlock, double dLastPrice, double dChgRatio, double dAmount, double dLTValue, double dTurnOverRatio, long lLastZDTVol, double dMainMoneyInflow, double dAttackWave, int[] vecTag, String strStockZTReason, int iTagTime, int iMarket, String strCode) {
        this.strStockName = strStockName;
        this.iContinueBoard = iContinueBoard;
        this.iLastZTTime = iLastZTTime;
        this.vecBlock = vecBlock;
        this.dLastPrice = dLastPrice;
        this.dChgRatio = dChgRatio;
        this.dAmount = dAmount;
        this.dLTValue = dLTValue;
        this.dTurnOverRatio = dTurnOverRatio;
        this.lLastZDTVol = lLastZDTVol;
        this.dMainMoneyInflow = dMainMoneyInflow;
        this.dAttackWave = dAttackWave;
        this.vecTag = vecTag;
        this.strStockZTReason = strStockZTReason;
        this.iTagTime = iTagTime;
        this.iMarket = iMarket;
        this.strCode = strCode;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Unlike the numeric reads, readString takes no default argument. The "" initializers of
        // the three string fields are therefore not handed to the decoder, and their values after
        // a read come from it alone.
        this.strStockName = decoder.readString(0, false);
        // Each numeric read passes the field's current value as the default argument, which on a
        // freshly constructed object is 0 or 0.0.
        this.iContinueBoard = decoder.readInt(this.iContinueBoard, 1, false);
        this.iLastZTTime = decoder.readInt(this.iLastZTTime, 2, false);
        this.vecBlock = decoder.readArray(cache_vecBlock, 3, false);
        this.dLastPrice = decoder.readDouble(this.dLastPrice, 4, false);
        this.dChgRatio = decoder.readDouble(this.dChgRatio, 5, false);
        this.dAmount = decoder.readDouble(this.dAmount, 6, false);
        this.dLTValue = decoder.readDouble(this.dLTValue, 7, false);
        this.dTurnOverRatio = decoder.readDouble(this.dTurnOverRatio, 8, false);
        this.lLastZDTVol = decoder.readLong(this.lLastZDTVol, 9, false);
        this.dMainMoneyInflow = decoder.readDouble(this.dMainMoneyInflow, 10, false);
        this.dAttackWave = decoder.readDouble(this.dAttackWave, 11, false);
        this.vecTag = decoder.readIntArray(cache_vecTag, 12, false);
        this.strStockZTReason = decoder.readString(13, false);
        this.iTagTime = decoder.readInt(this.iTagTime, 14, false);
        this.iMarket = decoder.readInt(this.iMarket, 15, false);
        this.strCode = decoder.readString(16, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // A null string or array makes writeTo skip its tag. For example, a record whose
        // strStockZTReason was set to null is encoded without tag 13, while tags 14 and 15 still
        // follow.
        if (this.strStockName != null) {
            encoder.writeString(this.strStockName, 0);
        }

        encoder.writeInt(this.iContinueBoard, 1);
        encoder.writeInt(this.iLastZTTime, 2);
        if (this.vecBlock != null) {
            encoder.writeArray(this.vecBlock, 3);
        }

        encoder.writeDouble(this.dLastPrice, 4);
        encoder.writeDouble(this.dChgRatio, 5);
        encoder.writeDouble(this.dAmount, 6);
        encoder.writeDouble(this.dLTValue, 7);
        encoder.writeDouble(this.dTurnOverRatio, 8);
        // lLastZDTVol is the only long among the numeric fields, so tag 9 uses writeLong here and
        // readLong in readFrom to match its type.
        encoder.writeLong(this.lLastZDTVol, 9);
        encoder.writeDouble(this.dMainMoneyInflow, 10);
        encoder.writeDouble(this.dAttackWave, 11);
        if (this.vecTag != null) {
            encoder.writeIntArray(this.vecTag, 12);
        }

        if (this.strStockZTReason != null) {
            encoder.writeString(this.strStockZTReason, 13);
        }

        encoder.writeInt(this.iTagTime, 14);
        encoder.writeInt(this.iMarket, 15);
        if (this.strCode != null) {
            encoder.writeString(this.strCode, 16);
        }

        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
