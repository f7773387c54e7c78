/*
 * Holds one flat record of 122 numeric, string, array and nested-struct values and converts it to
 * and from the tagged JCE stream format. Each field has a fixed tag from 0 to 121. readFrom pulls
 * the tags in ascending order between beginRead and endRead, and writeTo pushes them in the same
 * order between setDoublePrecision and endWrite. The precision value returned by endRead is kept
 * on the inherited field and handed back to the encoder on the next write. Static prototype
 * objects and arrays are shared by all instances and are only passed to the decoder so it knows
 * which types to build.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Fields are declared in the same order as their tags: counting from zero at shtPrecise, the field
 * at position k carries tag k. For example, fZhenfu is position 13 and tag 13, and fDDY60 is
 * position 121 and tag 121. Keeping that alignment makes the read and write lists easy to check
 * against the fields.
 */
public final class HStockSimHqNew extends JceStruct {

    /**
     * Read with readInt and written with writeInt at tag 0, so its wire type is a 4-byte-range
     * int. Changing the Java type here means changing both calls as well.
     */
    public int shtPrecise = 0;
    public short shtSetcode = 0;
    /**
     * Strings start as "" rather than null, so writeTo sends tags 2 and 3 unless a caller sets
     * them to null. On decode, readString receives no fallback, so the value afterwards is
     * whatever the decoder returns for the tag.
     */
    public String sCode = "";
    public String sName = "";
    public double fNowPrice = 0.0;
    public double fOpen = 0.0;
    public double fHigh = 0.0;
    public double fLow = 0.0;
    public double fClose = 0.0;
    public long lVolume = 0;
    public double fAmount = 0.0;
    public double fChgValue = 0.0;
    public double fChgRatio = 0.0;
    public double fZhenfu = 0.0;
    /**
     * Both nested structs start null, and writeTo omits tags 14 and 15 while they stay null.
     * readFrom builds them using the static prototypes cache_ztData and cache_leadBlock.
     */
    public SZTData ztData = null;
    public BlockBasicInfo leadBlock = null;
    public double dOpenAmount = 0.0;
    public long lOpenVolume = 0;
    public long lNowVol = 0;
    public long lInside = 0;
    public long lOutside = 0;
    /**
     * The four book arrays start null and are written independently, each only when non-null.
     * Nothing checks that their lengths agree: a vBuyp of length 5 beside a vBuyv of length 3 is
     * encoded exactly as given.
     */
    public double vBuyp[] = null;
    public long vBuyv[] = null;
    public double vSellp[] = null;
    public long vSellv[] = null;
    public double fAveragePrice = 0.0;
    public double fZTPrice = 0.0;
    public double fDTPrice = 0.0;
    public double fTurnoverRate = 0.0;
    public int iTradeMin = 0;
    public int iTradeDate = 0;
    public int iTradeTime = 0;
    public byte bZDMark = 0;
    public byte bTransactionStatus = 0;
    /**
     * Tags 34 and 35 follow the same rule as the other arrays: they are omitted while null, and no
     * length is tied to vBuyp or vSellp.
     */
    public int vBuyNum[] = null;
    public int vSellNum[] = null;
    public int iBSFlag = 0;
    public double dPeRatio = 0.0;
    public double dPriceRatio = 0.0;
    public double dZSZ = 0.0;
    public double dLTZS = 0.0;
    public float fJTPe = 0;
    public float fTTMPe = 0;
    public double dSettlementPrice = 0.0;
    public double dPreSettlementPrice = 0.0;
    public double dOpenInterest = 0.0;
    public double dPreOpenInterest = 0.0;
    public int iEveryHand = 0;
    public double dDayIncrease = 0.0;
    public short sHeadMarket = 0;
    public String sHeadCode = "";
    public String sHeadName = "";
    public double fHeadNow = 0.0;
    public double fHeadClose = 0.0;
    public int iStockNum = 0;
    public int iEqualNum = 0;
    public int iZTNum = 0;
    public int iUpNum = 0;
    public int iDownNum = 0;
    public double dTotalMarketValue = 0.0;
    public double dCirculationMarketValue = 0.0;
    public int iUpNDay = 0;
    public double d3DayChg = 0.0;
    public double d5DayChg = 0.0;
    public double d10DayChg = 0.0;
    public double dLead = 0.0;
    public double dMGSY = 0.0;
    public double dMGJZC = 0.0;
    public double dJZCSYL = 0.0;
    public double dYSZZL3Y = 0.0;
    public double dJLSZZL3Y = 0.0;
    public float fRoRPerYear = 0;
    public double dRatePer10w = 0.0;
    public double dRatePer1k = 0.0;
    public short shtDays = 0;
    public short shtZkDays = 0;
    public int iJxFrom = 0;
    public int iJxTo = 0;
    public int iTodayBuy = 0;
    public int iZjUserDay = 0;
    public int iZjFetchDay = 0;
    public float fGZJZ = 0;
    public float fYJL = 0;
    public short shtZRType = 0;
    public short shtZRStatus = 0;
    public short shtFC = 0;
    public short shtType = 0;
    public short shtTpStatus = 0;
    public short shtCQCXStatus = 0;
    public byte cDiffRight = 0;
    /**
     * Despite the prefix, this is an int on the wire: readInt and writeInt at tag 90.
     */
    public int shtMarketMakeCount = 0;
    public float fImpliedVolatility = 0;
    public float fDelta = 0;
    public float fGamma = 0;
    public float fVega = 0;
    public float fTheta = 0;
    public float fRho = 0;
    public float fLeverageRatio = 0;
    public float fRealLeverageRatio = 0;
    public float fInstrinsicValue = 0;
    public float fPremiumRatio = 0;
    public float fXushiDu = 0;
    public float fHisVol = 0;
    public double dBalancePrice = 0.0;
    public long lBalanceVol = 0;
    public double dReferencePrice = 0.0;
    public double dLowLimitPrice = 0.0;
    public double dHighLimitPrice = 0.0;
    public byte cDirection = 0;
    public long lImbalanceVol = 0;
    public double dBuyLowLimitPrice = 0.0;
    public double dBuyHighLimitPrice = 0.0;
    public double dSellLowLimitPrice = 0.0;
    public double dSellHighLimitPrice = 0.0;
    public double fDDX = 0.0;
    public double fDDY = 0.0;
    public double fDDZ = 0.0;
    public double fDDF = 0.0;
    public double fDDX5 = 0.0;
    public double fDDY5 = 0.0;
    public double fDDX60 = 0.0;
    public double fDDY60 = 0.0;

    /**
     * Leaves every field at its declared default: zeros, empty strings, and null arrays and
     * structs. This is the usual starting point before readFrom fills the object from a stream.
     */
    public HStockSimHqNew() {
    }

    /**
     * Parameters follow tag order 0 through 121 and are stored as given. Arrays and structs are
     * kept by reference, not copied, so a caller that later changes an array it passed in changes
     * this record and what writeTo sends.
     */
    public HStockSimHqNew(int shtPrecise, short shtSetcode, String sCode, String sName, double fNowPrice, double fOpen, double fHigh, double fLow, double fClose, long lVolume, double fAmount, double fChgValue, double fChgRatio, double fZhenfu, SZTData ztData, BlockBasicInfo leadBlock, double dOpenAmount, long lOpenVolume, long lNowVol, long lInside, long lOutside, double[] vBuyp, long[] vBuyv, double[] vSellp, long[] vSellv, double fAveragePrice, double fZTPrice, double fDTPrice, double fTurnoverRate, int iTradeMin, int iTradeDate, int iTradeTime, byte bZDMark, byte bTransactionStatus, int[] vBuyNum, int[] vSellNum, int iBSFlag, double dPeRatio, double dPriceRatio, double dZSZ, double dLTZS, float fJTPe, float fTTMPe, double dSettlementPrice, double dPreSettlementPrice, double dOpenInterest, double dPreOpenInterest, int iEveryHand, double dDayIncrease, short sHeadMarket, String sHeadCode, String sHeadName, double fHeadNow, double fHeadClose, int iStockNum, int iEqualNum, int iZTNum, int iUpNum, int iDownNum, double dTotalMarketValue, double dCirculationMarketValue, int iUpNDay, double d3DayChg, double d5DayChg, double d10DayChg, double dLead, double dMGSY, double dMGJZC, double dJZCSYL, double dYSZZL3Y, double dJLSZZL3Y, float fRoRPerYear, double dRatePer10w, double dRatePer1k, short shtDays, short shtZkDays, int iJxFrom, int iJxTo, int iTodayBuy, int iZjUserDay, int iZjFetchDay, float fGZJZ, float fYJL, short shtZRType, short shtZRStatus, short shtFC, short shtType, short shtTpStatus, short shtCQCXStatus, byte cDiffRight, int shtMarketMakeCount, float fImpliedVolatility, float fDelta, float fGamma, float fVega, float fTheta, float fRho, float fLeverageRatio, float fRealLeverageRatio, float fInstrinsicValue, float fPremiumRatio, float fXushiDu, float fHisVol, double dBalancePrice, long lBalanceVol, double dReferencePrice, double dLowLimitPrice, double dHighLimitPrice, byte cDirection, long lImbalanceVol, double dBuyLowLimitPrice, double dBuyHighLimitPrice, double dSellLowLimitPrice, double dSellHighLimitPrice, double fDDX, double fDDY, double fDDZ, double fDDF, double fDDX5, double fDDY5, double fDDX60, double fDDY60) {
        this.shtPrecise = shtPrecise;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fNowPrice = fNowPrice;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fClose = fClose;
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.fChgValue = fChgValue;
        this.fChgRatio = fChgRatio;
        this.fZhenfu = fZhenfu;
        // Passing null for ztData or leadBlock is allowed; writeTo then leaves tags 14 and 15 out
        // of the stream.
        this.ztData = ztData;
        this.leadBlock = leadBlock;
        this.dOpenAmount = dOpenAmount;
        this.lOpenVolume = lOpenVolume;
        this.lNowVol = lNowVol;
        this.lInside = lInside;
        this.lOutside = lOutside;
        this.vBuyp = vBuyp;
        this.vBuyv = vBuyv;
        this.vSellp = vSellp;
        this.vSellv = vSellv;
        this.fAveragePrice = fAveragePrice;
        this.fZTPrice = fZTPrice;
        this.fDTPrice = fDTPrice;
        this.fTurnoverRate = fTurnoverRate;
        this.iTradeMin = iTradeMin;
        this.iTradeDate = iTradeDate;
        this.iTradeTime = iTradeTime;
        this.bZDMark = bZDMark;
        this.bTransactionStatus = bTransactionStatus;
        this.vBuyNum = vBuyNum;
        this.vSellNum = vSellNum;
        this.iBSFlag = iBSFlag;
        this.dPeRatio = dPeRatio;
        this.dPriceRatio = dPriceRatio;
        this.dZSZ = dZSZ;
        this.dLTZS = dLTZS;
        this.fJTPe = fJTPe;
        this.fTTMPe = fTTMPe;
        this.dSettlementPrice = dSettlementPrice;
        this.dPreSettlementPrice = dPreSettlementPrice;
        this.dOpenInterest = dOpenInterest;
        this.dPreOpenInterest = dPreOpenInterest;
        this.iEveryHand = iEveryHand;
        this.dDayIncrease = dDayIncrease;
        this.sHeadMarket = sHeadMarket;
        this.sHeadCode = sHeadCode;
        this.sHeadName = sHeadName;
        this.fHeadNow = fHeadNow;
        this.fHeadClose = fHeadClose;
        this.iStockNum = iStockNum;
        this.iEqualNum = iEqualNum;
        this.iZTNum = iZTNum;
        this.iUpNum = iUpNum;
        this.iDownNum = iDownNum;
        this.dTotalMarketValue = dTotalMarketValue;
        this.dCirculationMarketValue = dCirculationMarketValue;
        this.iUpNDay = iUpNDay;
        this.d3DayChg = d3DayChg;
        this.d5DayChg = d5DayChg;
        this.d10DayChg = d10DayChg;
        this.dLead = dLead;
        this.dMGSY = dMGSY;
        this.dMGJZC = dMGJZC;
        this.dJZCSYL = dJZCSYL;
        this.dYSZZL3Y = dYSZZL3Y;
        this.dJLSZZL3Y = dJLSZZL3Y;
        this.fRoRPerYear = fRoRPerYear;
        this.dRatePer10w = dRatePer10w;
        this.dRatePer1k = dRatePer1k;
        this.shtDays = shtDays;
        this.shtZkDays = shtZkDays;
        this.iJxFrom = iJxFrom;
        this.iJxTo = iJxTo;
        this.iTodayBuy = iTodayBuy;
        this.iZjUserDay = iZjUserDay;
        this.iZjFetchDay = iZjFetchDay;
        this.fGZJZ = fGZJZ;
        this.fYJL = fYJL;
        this.shtZRType = shtZRType;
        this.shtZRStatus = shtZRStatus;
        this.shtFC = shtFC;
        this.shtType = shtType;
        this.shtTpStatus = shtTpStatus;
        this.shtCQCXStatus = shtCQCXStatus;
        this.cDiffRight = cDiffRight;
        this.shtMarketMakeCount = shtMarketMakeCount;
        this.fImpliedVolatility = fImpliedVolatility;
        this.fDelta = fDelta;
        this.fGamma = fGamma;
        this.fVega = fVega;
        this.fTheta = fTheta;
        this.fRho = fRho;
        this.fLeverageRatio = fLeverageRatio;
        this.fRealLeverageRatio = fRealLeverageRatio;
        this.fInstrinsicValue = fInstrinsicValue;
        this.fPremiumRatio = fPremiumRatio;
        this.fXushiDu = fXushiDu;
        this.fHisVol = fHisVol;
        this.dBalancePrice = dBalancePrice;
        this.lBalanceVol = lBalanceVol;
        this.dReferencePrice = dReferencePrice;
        this.dLowLimitPrice = dLowLimitPrice;
        this.dHighLimitPrice = dHighLimitPrice;
        this.cDirection = cDirection;
        this.lImbalanceVol = lImbalanceVol;
        this.dBuyLowLimitPrice = dBuyLowLimitPrice;
        this.dBuyHighLimitPrice = dBuyHighLimitPrice;
        this.dSellLowLimitPrice = dSellLowLimitPrice;
        this.dSellHighLimitPrice = dSellHighLimitPrice;
        this.fDDX = fDDX;
        this.fDDY = fDDY;
        this.fDDZ = fDDZ;
        this.fDDF = fDDF;
        this.fDDX5 = fDDX5;
        this.fDDY5 = fDDY5;
        this.fDDX60 = fDDX60;
        this.fDDY60 = fDDY60;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
      // beginRead must come before the first tag and endRead after the last. The tags are read
      // strictly in ascending order, matching the order writeTo emits them.
      _is.beginRead();
      // Every read is marked optional by false. Each primitive read passes the field's current
      // value as the fallback for a missing tag, so absent tags leave earlier values in place. For
      // example, decoding a stream without tag 9 into a record whose lVolume is 500 keeps 500.
      this.shtPrecise = _is.readInt(shtPrecise, 0, false);
      this.shtSetcode = _is.readShort(shtSetcode, 1, false);
      // Unlike the numeric reads, string reads take no fallback argument, so a field's earlier
      // value is not offered to the decoder for tags 2, 3, 50 and 51.
      this.sCode = _is.readString( 2, false);
      this.sName = _is.readString( 3, false);
      this.fNowPrice = _is.readDouble(fNowPrice, 4, false);
      this.fOpen = _is.readDouble(fOpen, 5, false);
      this.fHigh = _is.readDouble(fHigh, 6, false);
      this.fLow = _is.readDouble(fLow, 7, false);
      this.fClose = _is.readDouble(fClose, 8, false);
      this.lVolume = _is.readLong(lVolume, 9, false);
      this.fAmount = _is.readDouble(fAmount, 10, false);
      this.fChgValue = _is.readDouble(fChgValue, 11, false);
      this.fChgRatio = _is.readDouble(fChgRatio, 12, false);
      this.fZhenfu = _is.readDouble(fZhenfu, 13, false);
      // The static prototype tells the decoder which struct type to build for tag 14. The result
      // is assigned to the field, replacing any struct the field held before.
      this.ztData = _is.readStruct(cache_ztData, 14, false);
      this.leadBlock = _is.readStruct(cache_leadBlock, 15, false);
      this.dOpenAmount = _is.readDouble(dOpenAmount, 16, false);
      this.lOpenVolume = _is.readLong(lOpenVolume, 17, false);
      this.lNowVol = _is.readLong(lNowVol, 18, false);
      this.lInside = _is.readLong(lInside, 19, false);
      this.lOutside = _is.readLong(lOutside, 20, false);
      // The one-element static arrays only convey the element type: double for tags 21 and 23,
      // long for 22 and 24. The decoded array replaces the field's previous reference.
      this.vBuyp = _is.readDoubleArray(cache_vBuyp, 21, false);
      this.vBuyv = _is.readLongArray(cache_vBuyv, 22, false);
      this.vSellp = _is.readDoubleArray(cache_vSellp, 23, false);
      this.vSellv = _is.readLongArray(cache_vSellv, 24, false);
      this.fAveragePrice = _is.readDouble(fAveragePrice, 25, false);
      this.fZTPrice = _is.readDouble(fZTPrice, 26, false);
      this.fDTPrice = _is.readDouble(fDTPrice, 27, false);
      this.fTurnoverRate = _is.readDouble(fTurnoverRate, 28, false);
      this.iTradeMin = _is.readInt(iTradeMin, 29, false);
      this.iTradeDate = _is.readInt(iTradeDate, 30, false);
      this.iTradeTime = _is.readInt(iTradeTime, 31, false);
      this.bZDMark = _is.readByte(bZDMark, 32, false);
      this.bTransactionStatus = _is.readByte(bTransactionStatus, 33, false);
      // Both order-count arrays decode as int arrays, matching writeIntArray at tags 34 and 35.
      this.vBuyNum = _is.readIntArray(cache_vBuyNum, 34, false);
      this.vSellNum = _is.readIntArray(cache_vSellNum, 35, false);
      this.iBSFlag = _is.readInt(iBSFlag, 36, false);
      this.dPeRatio = _is.readDouble(dPeRatio, 37, false);
      this.dPriceRatio = _is.readDouble(dPriceRatio, 38, false);
      this.dZSZ = _is.readDouble(dZSZ, 39, false);
      this.dLTZS = _is.readDouble(dLTZS, 40, false);
      this.fJTPe = _is.readFloat(fJTPe, 41, false);
      this.fTTMPe = _is.readFloat(fTTMPe, 42, false);
      this.dSettlementPrice = _is.readDouble(dSettlementPrice, 43, false);
      this.dPreSettlementPrice = _is.readDouble(dPreSettlementPrice, 44, false);
      this.dOpenInterest = _is.readDouble(dOpenInterest, 45, false);
      this.dPreOpenInterest = _is.readDouble(dPreOpenInterest, 46, false);
      this.iEveryHand = _is.readInt(iEveryHand, 47, false);
      this.dDayIncrease = _is.readDouble(dDayIncrease, 48, false);
      this.sHeadMarket = _is.readShort(sHeadMarket, 49, false);
      this.sHeadCode = _is.readString( 50, false);
      this.sHeadName = _is.readString( 51, false);
      this.fHeadNow = _is.readDouble(fHeadNow, 52, false);
      this.fHeadClose = _is.readDouble(fHeadClose, 53, false);
      this.iStockNum = _is.readInt(iStockNum, 54, false);
      this.iEqualNum = _is.readInt(iEqualNum, 55, false);
      this.iZTNum = _is.readInt(iZTNum, 56, false);
      this.iUpNum = _is.readInt(iUpNum, 57, false);
      this.iDownNum = _is.readInt(iDownNum, 58, false);
      this.dTotalMarketValue = _is.readDouble(dTotalMarketValue, 59, false);
      this.dCirculationMarketValue = _is.readDouble(dCirculationMarketValue, 60, false);
      this.iUpNDay = _is.readInt(iUpNDay, 61, false);
      this.d3DayChg = _is.readDouble(d3DayChg, 62, false);
      this.d5DayChg = _is.readDouble(d5DayChg, 63, false);
      this.d10DayChg = _is.readDouble(d10DayChg, 64, false);
      this.dLead = _is.readDouble(dLead, 65, false);
      this.dMGSY = _is.readDouble(dMGSY, 66, false);
      this.dMGJZC = _is.readDouble(dMGJZC, 67, false);
      this.dJZCSYL = _is.readDouble(dJZCSYL, 68, false);
      this.dYSZZL3Y = _is.readDouble(dYSZZL3Y, 69, false);
      this.dJLSZZL3Y = _is.readDouble(dJLSZZL3Y, 70, false);
      this.fRoRPerYear = _is.readFloat(fRoRPerYear, 71, false);
      this.dRatePer10w = _is.readDouble(dRatePer10w, 72, false);
      this.dRatePer1k = _is.readDouble(dRatePer1k, 73, false);
      this.shtDays = _is.readShort(shtDays, 74, false);
      this.shtZkDays = _is.readShort(shtZkDays, 75, false);
      this.iJxFrom = _is.readInt(iJxFrom, 76, false);
      this.iJxTo = _is.readInt(iJxTo, 77, false);
      this.iTodayBuy = _is.readInt(iTodayBuy, 78, false);
      this.iZjUserDay = _is.readInt(iZjUserDay, 79, false);
      this.iZjFetchDay = _is.readInt(iZjFetchDay, 80, false);
      this.fGZJZ = _is.readFloat(fGZJZ, 81, false);
      this.fYJL = _is.readFloat(fYJL, 82, false);
      this.shtZRType = _is.readShort(shtZRType, 83, false);
      this.shtZRStatus = _is.readShort(shtZRStatus, 84, false);
      this.shtFC = _is.readShort(shtFC, 85, false);
      this.shtType = _is.readShort(shtType, 86, false);
      this.shtTpStatus = _is.readShort(shtTpStatus, 87, false);
      this.shtCQCXStatus = _is.readShort(shtCQCXStatus, 88, false);
      this.cDiffRight = _is.readByte(cDiffRight, 89, false);
      // Read as an int, consistent with the field's declared type and with writeInt at tag 90.
      this.shtMarketMakeCount = _is.readInt(shtMarketMakeCount, 90, false);
      this.fImpliedVolatility = _is.readFloat(fImpliedVolatility, 91, false);
      this.fDelta = _is.readFloat(fDelta, 92, false);
      this.fGamma = _is.readFloat(fGamma, 93, false);
      this.fVega = _is.readFloat(fVega, 94, false);
      this.fTheta = _is.readFloat(fTheta, 95, false);
      this.fRho = _is.readFloat(fRho, 96, false);
      this.fLeverageRatio = _is.readFloat(fLeverageRatio, 97, false);
      this.fRealLeverageRatio = _is.readFloat(fRealLeverageRatio, 98, false);
      this.fInstrinsicValue = _is.readFloat(fInstrinsicValue, 99, false);
      this.fPremiumRatio = _is.readFloat(fPremiumRatio, 100, false);
      this.fXushiDu = _is.readFloat(fXushiDu, 101, false);
      this.fHisVol = _is.readFloat(fHisVol, 102, false);
      this.dBalancePrice = _is.readDouble(dBalancePrice, 103, false);
      this.lBalanceVol = _is.readLong(lBalanceVol, 104, false);
      this.dReferencePrice = _is.readDouble(dReferencePrice, 105, false);
      this.dLowLimitPrice = _is.readDouble(dLowLimitPrice, 106, false);
      this.dHighLimitPrice = _is.readDouble(dHighLimitPrice, 107, false);
      this.cDirection = _is.readByte(cDirection, 108, false);
      this.lImbalanceVol = _is.readLong(lImbalanceVol, 109, false);
      this.dBuyLowLimitPrice = _is.readDouble(dBuyLowLimitPrice, 110, false);
      this.dBuyHighLimitPrice = _is.readDouble(dBuyHighLimitPrice, 111, false);
      this.dSellLowLimitPrice = _is.readDouble(dSellLowLimitPrice, 112, false);
      this.dSellHighLimitPrice = _is.readDouble(dSellHighLimitPrice, 113, false);
      // The last eight reads, tags 114 to 121, are all doubles; writeTo uses writeDouble at the
      // same tags.
      this.fDDX = _is.readDouble(fDDX, 114, false);
      this.fDDY = _is.readDouble(fDDY, 115, false);
      this.fDDZ = _is.readDouble(fDDZ, 116, false);
      this.fDDF = _is.readDouble(fDDF, 117, false);
      this.fDDX5 = _is.readDouble(fDDX5, 118, false);
      this.fDDY5 = _is.readDouble(fDDY5, 119, false);
      this.fDDX60 = _is.readDouble(fDDX60, 120, false);
      this.fDDY60 = _is.readDouble(fDDY60, 121, false);
      // endRead's result is stored on the inherited _jce_double_precision_ field. writeTo passes
      // it back to the encoder, so re-encoding a decoded record reuses the precision setting that
      // came with the stream.
      _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision saved by the last readFrom, or the inherited default if none ran, is
        // handed to the encoder before any value is written.
        _os.setDoublePrecision(_jce_double_precision_);
      // Primitive fields are always written, even when zero, so tags such as 0 and 1 appear in
      // every encoded record.
      _os.writeInt(this.shtPrecise, 0);
      _os.writeShort(this.shtSetcode, 1);
        // A null string is simply skipped, so the encoded record then lacks that tag. The same
        // null check guards tags 3, 50 and 51.
        if (null != this.sCode) {
      _os.writeString(this.sCode, 2);
        }
        if (null != this.sName) {
      _os.writeString(this.sName, 3);
        }
      _os.writeDouble(this.fNowPrice, 4);
      _os.writeDouble(this.fOpen, 5);
      _os.writeDouble(this.fHigh, 6);
      _os.writeDouble(this.fLow, 7);
      _os.writeDouble(this.fClose, 8);
      _os.writeLong(this.lVolume, 9);
      _os.writeDouble(this.fAmount, 10);
      _os.writeDouble(this.fChgValue, 11);
      _os.writeDouble(this.fChgRatio, 12);
      _os.writeDouble(this.fZhenfu, 13);
        // Null structs are skipped rather than written as empty structs, so a reader sees tags 14
        // and 15 as absent.
        if (null != this.ztData) {
      _os.writeStruct(this.ztData, 14);
        }
        if (null != this.leadBlock) {
      _os.writeStruct(this.leadBlock, 15);
        }
      _os.writeDouble(this.dOpenAmount, 16);
      _os.writeLong(this.lOpenVolume, 17);
      _os.writeLong(this.lNowVol, 18);
      _os.writeLong(this.lInside, 19);
      _os.writeLong(this.lOutside, 20);
        // Each array is checked separately, so any mix of present and absent book arrays can be
        // encoded, for example prices at tag 21 without volumes at tag 22.
        if (null != this.vBuyp) {
      _os.writeDoubleArray(this.vBuyp, 21);
        }
        if (null != this.vBuyv) {
      _os.writeLongArray(this.vBuyv, 22);
        }
        if (null != this.vSellp) {
      _os.writeDoubleArray(this.vSellp, 23);
        }
        if (null != this.vSellv) {
      _os.writeLongArray(this.vSellv, 24);
        }
      _os.writeDouble(this.fAveragePrice, 25);
      _os.writeDouble(this.fZTPrice, 26);
      _os.writeDouble(this.fDTPrice, 27);
      _os.writeDouble(this.fTurnoverRate, 28);
      _os.writeInt(this.iTradeMin, 29);
      _os.writeInt(this.iTradeDate, 30);
      _os.writeInt(this.iTradeTime, 31);
      // bZDMark and bTransactionStatus go out as single bytes at tags 32 and 33, matching readByte
      // in readFrom.
      _os.writeByte(this.bZDMark, 32);
      _os.writeByte(this.bTransactionStatus, 33);
        if (null != this.vBuyNum) {
      _os.writeIntArray(this.vBuyNum, 34);
        }
        if (null != this.vSellNum) {
      _os.writeIntArray(this.vSellNum, 35);
        }
      _os.writeInt(this.iBSFlag, 36);
      _os.writeDouble(this.dPeRatio, 37);
      _os.writeDouble(this.dPriceRatio, 38);
      _os.writeDouble(this.dZSZ, 39);
      _os.writeDouble(this.dLTZS, 40);
      _os.writeFloat(this.fJTPe, 41);
      _os.writeFloat(this.fTTMPe, 42);
      _os.writeDouble(this.dSettlementPrice, 43);
      _os.writeDouble(this.dPreSettlementPrice, 44);
      _os.writeDouble(this.dOpenInterest, 45);
      _os.writeDouble(this.dPreOpenInterest, 46);
      _os.writeInt(this.iEveryHand, 47);
      _os.writeDouble(this.dDayIncrease, 48);
      _os.writeShort(this.sHeadMarket, 49);
        if (null != this.sHeadCode) {
      _os.writeString(this.sHeadCode, 50);
        }
        if (null != this.sHeadName) {
      _os.writeString(this.sHeadName, 51);
        }
      _os.writeDouble(this.fHeadNow, 52);
      _os.writeDouble(this.fHeadClose, 53);
      _os.writeInt(this.iStockNum, 54);
      _os.writeInt(this.iEqualNum, 55);
      _os.writeInt(this.iZTNum, 56);
      _os.writeInt(this.iUpNum, 57);
      _os.writeInt(this.iDownNum, 58);
      _os.writeDouble(this.dTotalMarketValue, 59);
      _os.writeDouble(this.dCirculationMarketValue, 60);
      _os.writeInt(this.iUpNDay, 61);
      _os.writeDouble(this.d3DayChg, 62);
      _os.writeDouble(this.d5DayChg, 63);
      _os.writeDouble(this.d10DayChg, 64);
      _os.writeDouble(this.dLead, 65);
      _os.writeDouble(this.dMGSY, 66);
      _os.writeDouble(this.dMGJZC, 67);
      _os.writeDouble(this.dJZCSYL, 68);
      _os.writeDouble(this.dYSZZL3Y, 69);
      _os.writeDouble(this.dJLSZZL3Y, 70);
      _os.writeFloat(this.fRoRPerYear, 71);
      _os.writeDouble(this.dRatePer10w, 72);
      _os.writeDouble(this.dRatePer1k, 73);
      _os.writeShort(this.shtDays, 74);
      _os.writeShort(this.shtZkDays, 75);
      _os.writeInt(this.iJxFrom, 76);
      _os.writeInt(this.iJxTo, 77);
      _os.writeInt(this.iTodayBuy, 78);
      _os.writeInt(this.iZjUserDay, 79);
      _os.writeInt(this.iZjFetchDay, 80);
      _os.writeFloat(this.fGZJZ, 81);
      _os.writeFloat(this.fYJL, 82);
      _os.writeShort(this.shtZRType, 83);
      _os.writeShort(this.shtZRStatus, 84);
      _os.writeShort(this.shtFC, 85);
      _os.writeShort(this.shtType, 86);
      _os.writeShort(this.shtTpStatus, 87);
      _os.writeShort(this.shtCQCXStatus, 88);
      _os.writeByte(this.cDiffRight, 89);
      // Written as an int to match readInt at tag 90 and the field's int type.
      _os.writeInt(this.shtMarketMakeCount, 90);
      _os.writeFloat(this.fImpliedVolatility, 91);
      _os.writeFloat(this.fDelta, 92);
      _os.writeFloat(this.fGamma, 93);
      _os.writeFloat(this.fVega, 94);
      _os.writeFloat(this.fTheta, 95);
      _os.writeFloat(this.fRho, 96);
      _os.writeFloat(this.fLeverageRatio, 97);
      _os.writeFloat(this.fRealLeverageRatio, 98);
      _os.writeFloat(this.fInstrinsicValue, 99);
      _os.writeFloat(this.fPremiumRatio, 100);
      _os.writeFloat(this.fXushiDu, 101);
      _os.writeFloat(this.fHisVol, 102);
      _os.writeDouble(this.dBalancePrice, 103);
      _os.writeLong(this.lBalanceVol, 104);
      _os.writeDouble(this.dReferencePrice, 105);
      _os.writeDouble(this.dLowLimitPrice, 106);
      _os.writeDouble(this.dHighLimitPrice, 107);
      // cDirection is a byte at tag 108 on both the read and the write side.
      _os.writeByte(this.cDirection, 108);
      _os.writeLong(this.lImbalanceVol, 109);
      _os.writeDouble(this.dBuyLowLimitPrice, 110);
      _os.writeDouble(this.dBuyHighLimitPrice, 111);
      _os.writeDouble(this.dSellLowLimitPrice, 112);
      _os.writeDouble(this.dSellHighLimitPrice, 113);
      _os.writeDouble(this.fDDX, 114);
      _os.writeDouble(this.fDDY, 115);
      _os.writeDouble(this.fDDZ, 116);
      _os.writeDouble(this.fDDF, 117);
      _os.writeDouble(this.fDDX5, 118);
      _os.writeDouble(this.fDDY5, 119);
      _os.writeDouble(this.fDDX60, 120);
      _os.writeDouble(this.fDDY60, 121);
      // endWrite closes the record after tag 121. Any new field needs a new tag above 121 and
      // matching entries here and in readFrom to keep both sides aligned.
      _os.endWrite();
    }


    // Prototype values passed to the decoder to tell it the element types.
    static SZTData cache_ztData = new SZTData();

    /**
     * Created once at class initialization and shared by every instance. readFrom only passes it
     * to readStruct to name the type for tag 15.
     */
    static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();

    /**
     * Static initializers run in textual order when the class loads, so this "= null" runs first
     * and the block below then replaces it. If the block were moved above this declaration, the
     * null assignment would run afterwards and undo it.
     */
    static double cache_vBuyp[] = null;
    static
    {
      // A single element is enough to carry the element type to readDoubleArray; the value stored
      // in it is 0.
      cache_vBuyp = new double[ 1 ];
      double initialBuyPrice = (double)0;
      cache_vBuyp[0] = initialBuyPrice;
    }
    /**
     * Prototype for readLongArray at tag 22, built the same way as cache_vBuyp: declared null,
     * then filled by the block that follows.
     */
    static long cache_vBuyv[] = null;
    static
    {
      cache_vBuyv = new long[ 1 ];
      long initialBuyVolume = (long)0;
      cache_vBuyv[0] = initialBuyVolume;
    }
    /**
     * Prototype for readDoubleArray at tag 23, filled by the following static block after the null
     * initializer has run.
     */
    static double cache_vSellp[] = null;
    static
    {
      cache_vSellp = new double[ 1 ];
      double initialSellPrice = (double)0;
      cache_vSellp[0] = initialSellPrice;
    }
    /**
     * Prototype for readLongArray at tag 24, with the same declaration-then-block ordering as the
     * other array prototypes.
     */
    static long cache_vSellv[] = null;
    static
    {
      cache_vSellv = new long[ 1 ];
      long initialSellVolume = (long)0;
      cache_vSellv[0] = initialSellVolume;
    }
    /**
     * Prototype for readIntArray at tag 34. Like the other caches, it is shared across all
     * instances and only signals the int element type.
     */
    static int cache_vBuyNum[] = null;
    static
    {
      cache_vBuyNum = new int[ 1 ];
      int initialBuyNum = 0;
      cache_vBuyNum[0] = initialBuyNum;
    }
    /**
     * Prototype for readIntArray at tag 35, the last cache; its block sets a one-element int array
     * holding 0.
     */
    static int cache_vSellNum[] = null;
    static
    {
      cache_vSellNum = new int[ 1 ];
      int initialSellNum = 0;
      cache_vSellNum[0] = initialSellNum;
    }
}
