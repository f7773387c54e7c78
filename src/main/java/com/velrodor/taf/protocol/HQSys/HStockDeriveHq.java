/*
 * Holds one record of numeric values and converts it to and from the JCE tagged encoding. readFrom
 * fills the public fields from a JceDecoder one tag at a time between beginRead and endRead.
 * writeTo emits the same fields under the same tags to a JceEncoder and finishes with endWrite.
 * The two methods share a fixed tag map running from 0 to 54 with tag 12 unused, and each tag
 * keeps one value type on both sides. They also share the inherited _jce_double_precision_ value:
 * decoding stores what endRead returns, and encoding hands it to the encoder before any field is
 * written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Every field is a public primitive that defaults to zero or false, so a freshly built instance
 * writes all zeros. The class is final, so the tag map cannot be extended by subclassing.
 */
public final class HStockDeriveHq extends JceStruct {
    /**
     * Fields are declared in tag order, from dLiangBi at tag 0 to fAucTurn at tag 54. Up to
     * uiItemNum, a field's position equals its tag. After that the tag is one higher, so
     * lAtpVolume, the 13th field (index 12), is tag 13.
     */
    public double dLiangBi = 0.0D;
    public double dUpSpeed = 0.0D;
    public long lTradeNum = 0L;
    public double dBuyAvg = 0.0D;
    public double dSellAvg = 0.0D;
    public long lBuyPriceNum = 0L;
    public long lSellPriceNum = 0L;
    public long lBuyVol = 0L;
    public long lSellVol = 0L;
    public int eStatus = 0;
    public double dMainMoneyInflow5Min = 0.0D;
    /**
     * uiItemNum is tag 11 and lAtpVolume below is tag 13. Tag 12 has no field in either readFrom
     * or writeTo, so a new field given tag 12 needs matching calls in both methods.
     */
    public long uiItemNum = 0L;
    public long lAtpVolume = 0L;
    public double dAtpAmount = 0.0D;
    public int iGzhgAvgBP = 0;
    public int iGzhgBP = 0;
    public double dIOPV = 0.0D;
    public double d10DayReturnRate = 0.0D;
    public double d52WeekMax = 0.0D;
    public double d52WeekMin = 0.0D;
    public double dHistoryMax = 0.0D;
    public double dHistoryMin = 0.0D;
    public double d3DayNetInflow = 0.0D;
    public double d5DayNetInflow = 0.0D;
    public double d10DayNetInflow = 0.0D;
    public double d20DayNetInflow = 0.0D;
    public double dMatchPrice = 0.0D;
    public long lMatchVol = 0L;
    public long lNoMatchVol = 0L;
    public double d5DayChg = 0.0D;
    public double d10DayChg = 0.0D;
    public double d20DayChg = 0.0D;
    public double dMonthChg = 0.0D;
    public double dSeasonChg = 0.0D;
    public double dYearChg = 0.0D;
    /**
     * bActBSFlag is the only byte field. It is read with readByte and written with writeByte under
     * tag 36, and those two calls must keep the same type for the value to round-trip.
     */
    public byte bActBSFlag = 0;
    public double dRefBeginPrice = 0.0D;
    public double dRefEndPrice = 0.0D;
    public double dThisYearChg = 0.0D;
    public double dLztzj = 0.0D;
    public double dldtzj = 0.0D;
    /**
     * The float fields fLastChg, fWeiBi, fOpenChg, fAucLast and fAucTurn use tags 42, 43, 51, 52
     * and 54 and go through readFloat and writeFloat, unlike the doubles around them. Changing one
     * to double means changing both methods and anything else that encodes this struct.
     */
    public float fLastChg = 0.0F;
    public float fWeiBi = 0.0F;
    /**
     * bBlockTrade is the only boolean field and uses tag 44 through readBoolean and writeBoolean.
     */
    public boolean bBlockTrade = false;
    public double dTotalChg = 0.0D;
    public double dCfgYjSz = 0.0D;
    public double dCfgZjSz = 0.0D;
    public double dCfgSz = 0.0D;
    public long uiLYBCurrDayRank = 0L;
    public long uiLYBPreDayRank = 0L;
    public float fOpenChg = 0.0F;
    public float fAucLast = 0.0F;
    /**
     * iAucVol is an int at tag 53, sitting between the float tags 52 and 54. Both methods treat it
     * as int.
     */
    public int iAucVol = 0;
    public float fAucTurn = 0.0F;

    /**
     * Leaves every field at its declared default, which is the starting state that readFrom then
     * reads over.
     */
    public HStockDeriveHq() {
    }

    /**
     * Parameters come in field-declaration order, which is also tag order. Long runs of same-typed
     * doubles mean that two swapped arguments still compile and silently land under the wrong
     * tags.
     */
    public HStockDeriveHq(double dLiangBi, double dUpSpeed, long lTradeNum, double dBuyAvg, double dSellAvg, long lBuyPriceNum, long lSellPriceNum, long lBuyVol, long lSellVol, int eStatus, double dMainMoneyInflow5Min, long uiItemNum, long lAtpVolume, double dAtpAmount, int iGzhgAvgBP, int iGzhgBP, double dIOPV, double d10DayReturnRate, double d52WeekMax, double d52WeekMin, double dHistoryMax, double dHistoryMin, double d3DayNetInflow, double d5DayNetInflow, double d10DayNetInflow, double d20DayNetInflow, double dMatchPrice, long lMatchVol, long lNoMatchVol, double d5DayChg, double d10DayChg, double d20DayChg, double dMonthChg, double dSeasonChg, double dYearChg, byte bActBSFlag, double dRefBeginPrice, double dRefEndPrice, double dThisYearChg, double dLztzj, double dldtzj, float fLastChg, float fWeiBi, boolean bBlockTrade, double dTotalChg, double dCfgYjSz, double dCfgZjSz, double dCfgSz, long uiLYBCurrDayRank, long uiLYBPreDayRank, float fOpenChg, float fAucLast, int iAucVol, float fAucTurn) {
        this.dLiangBi = dLiangBi;
        this.dUpSpeed = dUpSpeed;
        this.lTradeNum = lTradeNum;
        this.dBuyAvg = dBuyAvg;
        this.dSellAvg = dSellAvg;
        this.lBuyPriceNum = lBuyPriceNum;
        this.lSellPriceNum = lSellPriceNum;
        this.lBuyVol = lBuyVol;
        this.lSellVol = lSellVol;
        this.eStatus = eStatus;
        this.dMainMoneyInflow5Min = dMainMoneyInflow5Min;
        this.uiItemNum = uiItemNum;
        this.lAtpVolume = lAtpVolume;
        this.dAtpAmount = dAtpAmount;
        this.iGzhgAvgBP = iGzhgAvgBP;
        this.iGzhgBP = iGzhgBP;
        this.dIOPV = dIOPV;
        this.d10DayReturnRate = d10DayReturnRate;
        this.d52WeekMax = d52WeekMax;
        this.d52WeekMin = d52WeekMin;
        this.dHistoryMax = dHistoryMax;
        this.dHistoryMin = dHistoryMin;
        this.d3DayNetInflow = d3DayNetInflow;
        this.d5DayNetInflow = d5DayNetInflow;
        this.d10DayNetInflow = d10DayNetInflow;
        this.d20DayNetInflow = d20DayNetInflow;
        this.dMatchPrice = dMatchPrice;
        this.lMatchVol = lMatchVol;
        this.lNoMatchVol = lNoMatchVol;
        this.d5DayChg = d5DayChg;
        this.d10DayChg = d10DayChg;
        this.d20DayChg = d20DayChg;
        this.dMonthChg = dMonthChg;
        this.dSeasonChg = dSeasonChg;
        this.dYearChg = dYearChg;
        this.bActBSFlag = bActBSFlag;
        this.dRefBeginPrice = dRefBeginPrice;
        this.dRefEndPrice = dRefEndPrice;
        this.dThisYearChg = dThisYearChg;
        this.dLztzj = dLztzj;
        this.dldtzj = dldtzj;
        this.fLastChg = fLastChg;
        this.fWeiBi = fWeiBi;
        this.bBlockTrade = bBlockTrade;
        this.dTotalChg = dTotalChg;
        this.dCfgYjSz = dCfgYjSz;
        this.dCfgZjSz = dCfgZjSz;
        this.dCfgSz = dCfgSz;
        this.uiLYBCurrDayRank = uiLYBCurrDayRank;
        this.uiLYBPreDayRank = uiLYBPreDayRank;
        this.fOpenChg = fOpenChg;
        this.fAucLast = fAucLast;
        this.iAucVol = iAucVol;
        this.fAucTurn = fAucTurn;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static int cache_eStatus = 0;

    @Override
    public void readFrom(JceDecoder _jce_dis_1) {
        // beginRead opens the struct before tag 0 is read, and endRead closes it after tag 54. The
        // reads in between go in ascending tag order, the same order writeTo uses.
        _jce_dis_1.beginRead();

        // Each read passes the field's current value first, then its tag, then false, and the
        // returned value replaces the field. If a decoder falls back to that first argument, a tag
        // absent from the input leaves the field at whatever it held before, either the default or
        // a value from an earlier decode.
        this.dLiangBi = _jce_dis_1.readDouble(this.dLiangBi, 0, false);

        this.dUpSpeed = _jce_dis_1.readDouble(this.dUpSpeed, 1, false);

        this.lTradeNum = _jce_dis_1.readLong(this.lTradeNum, 2, false);

        this.dBuyAvg = _jce_dis_1.readDouble(this.dBuyAvg, 3, false);

        this.dSellAvg = _jce_dis_1.readDouble(this.dSellAvg, 4, false);

        this.lBuyPriceNum = _jce_dis_1.readLong(this.lBuyPriceNum, 5, false);

        this.lSellPriceNum = _jce_dis_1.readLong(this.lSellPriceNum, 6, false);

        this.lBuyVol = _jce_dis_1.readLong(this.lBuyVol, 7, false);

        this.lSellVol = _jce_dis_1.readLong(this.lSellVol, 8, false);

        this.eStatus = _jce_dis_1.readInt(this.eStatus, 9, false);

        this.dMainMoneyInflow5Min = _jce_dis_1.readDouble(this.dMainMoneyInflow5Min, 10, false);

        this.uiItemNum = _jce_dis_1.readLong(this.uiItemNum, 11, false);

        // The tag jumps from 11 to 13 here, matching the gap in writeTo.
        this.lAtpVolume = _jce_dis_1.readLong(this.lAtpVolume, 13, false);

        this.dAtpAmount = _jce_dis_1.readDouble(this.dAtpAmount, 14, false);

        this.iGzhgAvgBP = _jce_dis_1.readInt(this.iGzhgAvgBP, 15, false);

        this.iGzhgBP = _jce_dis_1.readInt(this.iGzhgBP, 16, false);

        this.dIOPV = _jce_dis_1.readDouble(this.dIOPV, 17, false);

        this.d10DayReturnRate = _jce_dis_1.readDouble(this.d10DayReturnRate, 18, false);

        this.d52WeekMax = _jce_dis_1.readDouble(this.d52WeekMax, 19, false);

        this.d52WeekMin = _jce_dis_1.readDouble(this.d52WeekMin, 20, false);

        this.dHistoryMax = _jce_dis_1.readDouble(this.dHistoryMax, 21, false);

        this.dHistoryMin = _jce_dis_1.readDouble(this.dHistoryMin, 22, false);

        this.d3DayNetInflow = _jce_dis_1.readDouble(this.d3DayNetInflow, 23, false);

        this.d5DayNetInflow = _jce_dis_1.readDouble(this.d5DayNetInflow, 24, false);

        this.d10DayNetInflow = _jce_dis_1.readDouble(this.d10DayNetInflow, 25, false);

        this.d20DayNetInflow = _jce_dis_1.readDouble(this.d20DayNetInflow, 26, false);

        this.dMatchPrice = _jce_dis_1.readDouble(this.dMatchPrice, 27, false);

        this.lMatchVol = _jce_dis_1.readLong(this.lMatchVol, 28, false);

        this.lNoMatchVol = _jce_dis_1.readLong(this.lNoMatchVol, 29, false);

        this.d5DayChg = _jce_dis_1.readDouble(this.d5DayChg, 30, false);

        this.d10DayChg = _jce_dis_1.readDouble(this.d10DayChg, 31, false);

        this.d20DayChg = _jce_dis_1.readDouble(this.d20DayChg, 32, false);

        this.dMonthChg = _jce_dis_1.readDouble(this.dMonthChg, 33, false);

        this.dSeasonChg = _jce_dis_1.readDouble(this.dSeasonChg, 34, false);

        this.dYearChg = _jce_dis_1.readDouble(this.dYearChg, 35, false);

        this.bActBSFlag = _jce_dis_1.readByte(this.bActBSFlag, 36, false);

        this.dRefBeginPrice = _jce_dis_1.readDouble(this.dRefBeginPrice, 37, false);

        this.dRefEndPrice = _jce_dis_1.readDouble(this.dRefEndPrice, 38, false);

        this.dThisYearChg = _jce_dis_1.readDouble(this.dThisYearChg, 39, false);

        this.dLztzj = _jce_dis_1.readDouble(this.dLztzj, 40, false);

        this.dldtzj = _jce_dis_1.readDouble(this.dldtzj, 41, false);

        this.fLastChg = _jce_dis_1.readFloat(this.fLastChg, 42, false);

        this.fWeiBi = _jce_dis_1.readFloat(this.fWeiBi, 43, false);

        this.bBlockTrade = _jce_dis_1.readBoolean(this.bBlockTrade, 44, false);

        this.dTotalChg = _jce_dis_1.readDouble(this.dTotalChg, 45, false);

        this.dCfgYjSz = _jce_dis_1.readDouble(this.dCfgYjSz, 46, false);

        this.dCfgZjSz = _jce_dis_1.readDouble(this.dCfgZjSz, 47, false);

        this.dCfgSz = _jce_dis_1.readDouble(this.dCfgSz, 48, false);

        this.uiLYBCurrDayRank = _jce_dis_1.readLong(this.uiLYBCurrDayRank, 49, false);

        this.uiLYBPreDayRank = _jce_dis_1.readLong(this.uiLYBPreDayRank, 50, false);

        this.fOpenChg = _jce_dis_1.readFloat(this.fOpenChg, 51, false);

        this.fAucLast = _jce_dis_1.readFloat(this.fAucLast, 52, false);

        this.iAucVol = _jce_dis_1.readInt(this.iAucVol, 53, false);

        this.fAucTurn = _jce_dis_1.readFloat(this.fAucTurn, 54, false);

        // The value endRead returns is kept in the inherited field, so a later writeTo on this
        // same instance passes it back to the encoder.
        this._jce_double_precision_ = _jce_dis_1.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        // Precision is set before the first write call, so every write below runs with it already
        // in place. On an instance that was never decoded, the value is whatever JceStruct starts
        // it at.
        _jce_os.setDoublePrecision(this._jce_double_precision_);

        // Writes go in ascending tag order, the same sequence readFrom reads. Each uses the same
        // value type readFrom uses for that tag, such as double for tag 0 and long for tag 2.
        _jce_os.writeDouble(this.dLiangBi, 0);


        _jce_os.writeDouble(this.dUpSpeed, 1);


        _jce_os.writeLong(this.lTradeNum, 2);


        _jce_os.writeDouble(this.dBuyAvg, 3);


        _jce_os.writeDouble(this.dSellAvg, 4);


        _jce_os.writeLong(this.lBuyPriceNum, 5);


        _jce_os.writeLong(this.lSellPriceNum, 6);


        _jce_os.writeLong(this.lBuyVol, 7);


        _jce_os.writeLong(this.lSellVol, 8);


        _jce_os.writeInt(this.eStatus, 9);


        _jce_os.writeDouble(this.dMainMoneyInflow5Min, 10);


        _jce_os.writeLong(this.uiItemNum, 11);


        // There is no write for tag 12, mirroring readFrom. The output goes straight from
        // uiItemNum at 11 to lAtpVolume at 13.
        _jce_os.writeLong(this.lAtpVolume, 13);


        _jce_os.writeDouble(this.dAtpAmount, 14);


        _jce_os.writeInt(this.iGzhgAvgBP, 15);


        _jce_os.writeInt(this.iGzhgBP, 16);


        _jce_os.writeDouble(this.dIOPV, 17);


        _jce_os.writeDouble(this.d10DayReturnRate, 18);


        _jce_os.writeDouble(this.d52WeekMax, 19);


        _jce_os.writeDouble(this.d52WeekMin, 20);


        _jce_os.writeDouble(this.dHistoryMax, 21);


        _jce_os.writeDouble(this.dHistoryMin, 22);


        _jce_os.writeDouble(this.d3DayNetInflow, 23);


        _jce_os.writeDouble(this.d5DayNetInflow, 24);


        _jce_os.writeDouble(this.d10DayNetInflow, 25);


        _jce_os.writeDouble(this.d20DayNetInflow, 26);


        _jce_os.writeDouble(this.dMatchPrice, 27);


        _jce_os.writeLong(this.lMatchVol, 28);


        _jce_os.writeLong(this.lNoMatchVol, 29);


        _jce_os.writeDouble(this.d5DayChg, 30);


        _jce_os.writeDouble(this.d10DayChg, 31);


        _jce_os.writeDouble(this.d20DayChg, 32);


        _jce_os.writeDouble(this.dMonthChg, 33);


        _jce_os.writeDouble(this.dSeasonChg, 34);


        _jce_os.writeDouble(this.dYearChg, 35);


        // The byte write at tag 36 pairs with readByte in readFrom.
        _jce_os.writeByte(this.bActBSFlag, 36);


        _jce_os.writeDouble(this.dRefBeginPrice, 37);


        _jce_os.writeDouble(this.dRefEndPrice, 38);


        _jce_os.writeDouble(this.dThisYearChg, 39);


        _jce_os.writeDouble(this.dLztzj, 40);


        _jce_os.writeDouble(this.dldtzj, 41);


        _jce_os.writeFloat(this.fLastChg, 42);


        _jce_os.writeFloat(this.fWeiBi, 43);


        // The boolean write at tag 44 pairs with readBoolean in readFrom.
        _jce_os.writeBoolean(this.bBlockTrade, 44);


        _jce_os.writeDouble(this.dTotalChg, 45);


        _jce_os.writeDouble(this.dCfgYjSz, 46);


        _jce_os.writeDouble(this.dCfgZjSz, 47);


        _jce_os.writeDouble(this.dCfgSz, 48);


        _jce_os.writeLong(this.uiLYBCurrDayRank, 49);


        _jce_os.writeLong(this.uiLYBPreDayRank, 50);


        _jce_os.writeFloat(this.fOpenChg, 51);


        _jce_os.writeFloat(this.fAucLast, 52);


        // An int write at tag 53 sits between float writes. readFrom uses readInt here, so the two
        // must change together.
        _jce_os.writeInt(this.iAucVol, 53);


        _jce_os.writeFloat(this.fAucTurn, 54);

        // endWrite closes the struct after tag 54. Fields added later must be written before
        // this call.
        _jce_os.endWrite();
    }
}
