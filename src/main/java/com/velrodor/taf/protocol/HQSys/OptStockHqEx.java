/*
 * Holds one stock's quote snapshot as a JCE struct and moves it to and from tagged wire form.
 * readFrom fills all 56 fields from a JceDecoder in tag order 0 through 55, and writeTo hands them
 * to a JceEncoder under the same tags, so the tag numbers in both methods must change together.
 * Nested structs and the minute array are decoded against shared static cache_ prototypes. The
 * double precision that endRead reports is kept on the instance and handed back to the encoder on
 * the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Fields are public, mutable and unvalidated; declaration order matches tag order, and each tag
 * from 0 to 55 is used exactly once in readFrom and once in writeTo.
 */
public final class OptStockHqEx extends JceStruct {
    /**
     * Static prototypes are passed to readStruct and readArray in place of the field's own value,
     * so one instance of each is shared by every decode in the process rather than belonging to
     * any one object.
     */
    static SZTData cache_ztData = new SZTData();
    static BlockBasicInfo cache_leadBlock = new BlockBasicInfo();
    static HStockTB cache_stTB = new HStockTB();
    /**
     * One-slot array whose only element is filled in the static block below, so the prototype
     * handed to readArray for tag 37 holds a non-null HRTMinDataSimp.
     */
    static HRTMinDataSimp[] cache_vRTMinData = new HRTMinDataSimp[1];
    /**
     * Declared without an initializer and assigned in the static block; static initializers run in
     * textual order and finish before any constructor or instance method runs, so readFrom never
     * sees it unset.
     */
    static OptStockPrePostInfo cache_stPrePostHq;
    /**
     * Tags 0 to 5, all doubles, each moved with readDouble and writeDouble.
     */
    public double fNowPrice;
    public double fChg;
    public double fChgValue;
    public double dUpSpeed;
    public double fTurnoverRate;
    public double fPeRatio;
    /**
     * Tag 6, a short; as with every field here, the Java type must stay matched to the typed read
     * and write call for its tag.
     */
    public short shtSetcode;
    /**
     * Tags 7 and 8, the only string fields, which writeTo skips when null.
     */
    public String sCode;
    public String sName;
    /**
     * Tags 9 to 14, three Inflow and Ratio pairs of doubles; the same pairing recurs at tags 17 to
     * 20 and 23 to 28.
     */
    public double fDayMainMoneyInflow;
    public double fDayMainMoneyRatio;
    public double f3DayMainMoneyInflow;
    public double f3DayMainMoneyRatio;
    public double f5DayMainMoneyInflow;
    public double f5DayMainMoneyRatio;
    /**
     * Tags 15 and 16, single bytes.
     */
    public byte bTransactionStatus;
    public byte precise;
    public double f3MinMainMoneyInflow;
    public double f3MinMainMoneyRatio;
    public double f5MinMainMoneyInflow;
    public double f5MinMainMoneyRatio;
    /**
     * Tags 21 and 22, nested structs; null until set or decoded, and left out by writeTo while
     * null.
     */
    public SZTData ztData;
    public BlockBasicInfo leadBlock;
    public double f10MinMainMoneyInflow;
    public double f10MinMainMoneyRatio;
    public double f30MinMainMoneyInflow;
    public double f30MinMainMoneyRatio;
    public double f60MinMainMoneyInflow;
    public double f60MinMainMoneyRatio;
    /**
     * Tags 29 to 32 are doubles, then tags 33 and 34 are longs and tag 35 is a double.
     */
    public double dOpen;
    public double dHigh;
    public double dLow;
    public double dPreClose;
    public long lVolume;
    public long lTradeNum;
    public double dAmount;
    /**
     * Tag 36 is a nested struct and tag 37 an array; both start null and are left out on write
     * while null.
     */
    public HStockTB stTB;
    public HRTMinDataSimp[] vRTMinData;
    /**
     * Tags 38 to 40 are floats, so they hold less precision than the double fields; readFloat and
     * writeFloat must stay paired with the float type.
     */
    public float fZhenfu;
    public float fLiangBi;
    public float fWeibi;
    /**
     * Tags 41 and 42, held as long and moved with readLong and writeLong.
     */
    public long uiLYBCurrDayRank;
    public long uiLYBPreDayRank;
    /**
     * Tags 43 to 49, all floats.
     */
    public float f5DayChg;
    public float f10DayChg;
    public float f20DayChg;
    public float fMonthChg;
    public float fSeasonChg;
    public float fThisYearChg;
    public float fYearChg;
    /**
     * Tag 50, a nested OptStockPrePostInfo whose own fields use tags 1 to 4.
     */
    public OptStockPrePostInfo stPrePostHq;
    /**
     * Tags 51 to 55 run int, double, double, int, short.
     */
    public int iStockNum;
    public double fTotalMarketValue;
    public double fCirculationMarketValue;
    public int iUpNDay;
    public short shtThisYearUpTotalDay;

    static {
        cache_vRTMinData[0] = new HRTMinDataSimp();
        cache_stPrePostHq = new OptStockPrePostInfo();
    }

    /**
     * Zeroes every primitive, gives both strings non-null values and leaves every struct and array
     * field null; for example, writeTo on a fresh instance passes tags 0 to 20, 23 to 35, 38 to 49
     * and 51 to 55 to the encoder and leaves out the five null tags 21, 22, 36, 37 and 50.
     */
    public OptStockHqEx() {
        this.fNowPrice = 0.0d;
        this.fChg = 0.0d;
        this.fChgValue = 0.0d;
        this.dUpSpeed = 0.0d;
        this.fTurnoverRate = 0.0d;
        this.fPeRatio = 0.0d;
        this.shtSetcode = (short) 0;
        this.sCode = "";
        this.sName = "";
        this.fDayMainMoneyInflow = 0.0d;
        this.fDayMainMoneyRatio = 0.0d;
        this.f3DayMainMoneyInflow = 0.0d;
        this.f3DayMainMoneyRatio = 0.0d;
        this.f5DayMainMoneyInflow = 0.0d;
        this.f5DayMainMoneyRatio = 0.0d;
        this.bTransactionStatus = (byte) 0;
        this.precise = (byte) 0;
        this.f3MinMainMoneyInflow = 0.0d;
        this.f3MinMainMoneyRatio = 0.0d;
        this.f5MinMainMoneyInflow = 0.0d;
        this.f5MinMainMoneyRatio = 0.0d;
        this.ztData = null;
        this.leadBlock = null;
        this.f10MinMainMoneyInflow = 0.0d;
        this.f10MinMainMoneyRatio = 0.0d;
        this.f30MinMainMoneyInflow = 0.0d;
        this.f30MinMainMoneyRatio = 0.0d;
        this.f60MinMainMoneyInflow = 0.0d;
        this.f60MinMainMoneyRatio = 0.0d;
        this.dOpen = 0.0d;
        this.dHigh = 0.0d;
        this.dLow = 0.0d;
        this.dPreClose = 0.0d;
        this.lVolume = 0;
        this.lTradeNum = 0;
        this.dAmount = 0.0d;
        this.stTB = null;
        this.vRTMinData = null;
        this.fZhenfu = 0.0f;
        this.fLiangBi = 0.0f;
        this.fWeibi = 0.0f;
        this.uiLYBCurrDayRank = 0;
        this.uiLYBPreDayRank = 0;
        this.f5DayChg = 0.0f;
        this.f10DayChg = 0.0f;
        this.f20DayChg = 0.0f;
        this.fMonthChg = 0.0f;
        this.fSeasonChg = 0.0f;
        this.fThisYearChg = 0.0f;
        this.fYearChg = 0.0f;
        this.stPrePostHq = null;
        this.iStockNum = 0;
        this.fTotalMarketValue = 0.0d;
        this.fCirculationMarketValue = 0.0d;
        this.iUpNDay = 0;
        this.shtThisYearUpTotalDay = (short) 0;
    }

    /**
     * Stores each argument as given, with no copying and no null checks, so the caller and this
     * object share vRTMinData and the nested struct references.
     */
    public OptStockHqEx(double fNowPrice, double fChg, double fChgValue, double dUpSpeed, double fTurnoverRate, double fPeRatio, short shtSetcode, String sCode, String sName, double fDayMainMoneyInflow, double fDayMainMoneyRatio, double f3DayMainMoneyInflow, double f3DayMainMoneyRatio, double f5DayMainMoneyInflow, double f5DayMainMoneyRatio, byte bTransactionStatus, byte precise, double f3MinMainMoneyInflow, double f3MinMainMoneyRatio, double f5MinMainMoneyInflow, double f5MinMainMoneyRatio, SZTData ztData, BlockBasicInfo leadBlock, double f10MinMainMoneyInflow, double f10MinMainMoneyRatio, double f30MinMainMoneyInflow, double f30MinMainMoneyRatio, double f60MinMainMoneyInflow, double f60MinMainMoneyRatio, double dOpen, double dHigh, double dLow, double dPreClose, long lVolume, long lTradeNum, double dAmount, HStockTB stTB, HRTMinDataSimp[] vRTMinData, float fZhenfu, float fLiangBi, float fWeibi, long uiLYBCurrDayRank, long uiLYBPreDayRank, float f5DayChg, float f10DayChg, float f20DayChg, float fMonthChg, float fSeasonChg, float fThisYearChg, float fYearChg, OptStockPrePostInfo stPrePostHq, int iStockNum, double fTotalMarketValue, double fCirculationMarketValue, int iUpNDay, short shtThisYearUpTotalDay) {
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.fChgValue = fChgValue;
        this.dUpSpeed = dUpSpeed;
        this.fTurnoverRate = fTurnoverRate;
        this.fPeRatio = fPeRatio;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fDayMainMoneyInflow = fDayMainMoneyInflow;
        this.fDayMainMoneyRatio = fDayMainMoneyRatio;
        this.f3DayMainMoneyInflow = f3DayMainMoneyInflow;
        this.f3DayMainMoneyRatio = f3DayMainMoneyRatio;
        this.f5DayMainMoneyInflow = f5DayMainMoneyInflow;
        this.f5DayMainMoneyRatio = f5DayMainMoneyRatio;
        this.bTransactionStatus = bTransactionStatus;
        this.precise = precise;
        this.f3MinMainMoneyInflow = f3MinMainMoneyInflow;
        this.f3MinMainMoneyRatio = f3MinMainMoneyRatio;
        this.f5MinMainMoneyInflow = f5MinMainMoneyInflow;
        this.f5MinMainMoneyRatio = f5MinMainMoneyRatio;
        this.ztData = ztData;
        this.leadBlock = leadBlock;
        this.f10MinMainMoneyInflow = f10MinMainMoneyInflow;
        this.f10MinMainMoneyRatio = f10MinMainMoneyRatio;
        this.f30MinMainMoneyInflow = f30MinMainMoneyInflow;
        this.f30MinMainMoneyRatio = f30MinMainMoneyRatio;
        this.f60MinMainMoneyInflow = f60MinMainMoneyInflow;
        this.f60MinMainMoneyRatio = f60MinMainMoneyRatio;
        this.dOpen = dOpen;
        this.dHigh = dHigh;
        this.dLow = dLow;
        this.dPreClose = dPreClose;
        this.lVolume = lVolume;
        this.lTradeNum = lTradeNum;
        this.dAmount = dAmount;
        this.stTB = stTB;
        this.vRTMinData = vRTMinData;
        this.fZhenfu = fZhenfu;
        this.fLiangBi = fLiangBi;
        this.fWeibi = fWeibi;
        this.uiLYBCurrDayRank = uiLYBCurrDayRank;
        this.uiLYBPreDayRank = uiLYBPreDayRank;
        this.f5DayChg = f5DayChg;
        this.f10DayChg = f10DayChg;
        this.f20DayChg = f20DayChg;
        this.fMonthChg = fMonthChg;
        this.fSeasonChg = fSeasonChg;
        this.fThisYearChg = fThisYearChg;
        this.fYearChg = fYearChg;
        this.stPrePostHq = stPrePostHq;
        this.iStockNum = iStockNum;
        this.fTotalMarketValue = fTotalMarketValue;
        this.fCirculationMarketValue = fCirculationMarketValue;
        this.iUpNDay = iUpNDay;
        this.shtThisYearUpTotalDay = shtThisYearUpTotalDay;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        // Reads run in the same ascending tag order that writeTo uses, and every read here passes
        // false as its third argument.
        jceDecoder.beginRead();
        // Each numeric read is given the field's current value, so on an instance reused for a
        // second decode, the value left from the first decode is what the decoder receives for
        // this tag.
        this.fNowPrice = jceDecoder.readDouble(this.fNowPrice, 0, false);
        this.fChg = jceDecoder.readDouble(this.fChg, 1, false);
        this.fChgValue = jceDecoder.readDouble(this.fChgValue, 2, false);
        this.dUpSpeed = jceDecoder.readDouble(this.dUpSpeed, 3, false);
        this.fTurnoverRate = jceDecoder.readDouble(this.fTurnoverRate, 4, false);
        this.fPeRatio = jceDecoder.readDouble(this.fPeRatio, 5, false);
        this.shtSetcode = jceDecoder.readShort(this.shtSetcode, 6, false);
        // Unlike the numeric reads, the string reads take no current value, only the tag and the
        // false flag.
        this.sCode = jceDecoder.readString(7, false);
        this.sName = jceDecoder.readString(8, false);
        this.fDayMainMoneyInflow = jceDecoder.readDouble(this.fDayMainMoneyInflow, 9, false);
        this.fDayMainMoneyRatio = jceDecoder.readDouble(this.fDayMainMoneyRatio, 10, false);
        this.f3DayMainMoneyInflow = jceDecoder.readDouble(this.f3DayMainMoneyInflow, 11, false);
        this.f3DayMainMoneyRatio = jceDecoder.readDouble(this.f3DayMainMoneyRatio, 12, false);
        this.f5DayMainMoneyInflow = jceDecoder.readDouble(this.f5DayMainMoneyInflow, 13, false);
        this.f5DayMainMoneyRatio = jceDecoder.readDouble(this.f5DayMainMoneyRatio, 14, false);
        this.bTransactionStatus = jceDecoder.readByte(this.bTransactionStatus, 15, false);
        this.precise = jceDecoder.readByte(this.precise, 16, false);
        this.f3MinMainMoneyInflow = jceDecoder.readDouble(this.f3MinMainMoneyInflow, 17, false);
        this.f3MinMainMoneyRatio = jceDecoder.readDouble(this.f3MinMainMoneyRatio, 18, false);
        this.f5MinMainMoneyInflow = jceDecoder.readDouble(this.f5MinMainMoneyInflow, 19, false);
        this.f5MinMainMoneyRatio = jceDecoder.readDouble(this.f5MinMainMoneyRatio, 20, false);
        // Struct and array reads pass the shared static prototype rather than this field, and the
        // object returned is assigned to the field.
        this.ztData = jceDecoder.readStruct(cache_ztData, 21, false);
        this.leadBlock = jceDecoder.readStruct(cache_leadBlock, 22, false);
        this.f10MinMainMoneyInflow = jceDecoder.readDouble(this.f10MinMainMoneyInflow, 23, false);
        this.f10MinMainMoneyRatio = jceDecoder.readDouble(this.f10MinMainMoneyRatio, 24, false);
        this.f30MinMainMoneyInflow = jceDecoder.readDouble(this.f30MinMainMoneyInflow, 25, false);
        this.f30MinMainMoneyRatio = jceDecoder.readDouble(this.f30MinMainMoneyRatio, 26, false);
        this.f60MinMainMoneyInflow = jceDecoder.readDouble(this.f60MinMainMoneyInflow, 27, false);
        this.f60MinMainMoneyRatio = jceDecoder.readDouble(this.f60MinMainMoneyRatio, 28, false);
        this.dOpen = jceDecoder.readDouble(this.dOpen, 29, false);
        this.dHigh = jceDecoder.readDouble(this.dHigh, 30, false);
        this.dLow = jceDecoder.readDouble(this.dLow, 31, false);
        this.dPreClose = jceDecoder.readDouble(this.dPreClose, 32, false);
        this.lVolume = jceDecoder.readLong(this.lVolume, 33, false);
        this.lTradeNum = jceDecoder.readLong(this.lTradeNum, 34, false);
        this.dAmount = jceDecoder.readDouble(this.dAmount, 35, false);
        this.stTB = jceDecoder.readStruct(cache_stTB, 36, false);
        // Tag 37 is read against the one-element prototype array, and the result replaces any
        // array already on the field.
        this.vRTMinData = jceDecoder.readArray(cache_vRTMinData, 37, false);
        this.fZhenfu = jceDecoder.readFloat(this.fZhenfu, 38, false);
        this.fLiangBi = jceDecoder.readFloat(this.fLiangBi, 39, false);
        this.fWeibi = jceDecoder.readFloat(this.fWeibi, 40, false);
        this.uiLYBCurrDayRank = jceDecoder.readLong(this.uiLYBCurrDayRank, 41, false);
        this.uiLYBPreDayRank = jceDecoder.readLong(this.uiLYBPreDayRank, 42, false);
        this.f5DayChg = jceDecoder.readFloat(this.f5DayChg, 43, false);
        this.f10DayChg = jceDecoder.readFloat(this.f10DayChg, 44, false);
        this.f20DayChg = jceDecoder.readFloat(this.f20DayChg, 45, false);
        this.fMonthChg = jceDecoder.readFloat(this.fMonthChg, 46, false);
        this.fSeasonChg = jceDecoder.readFloat(this.fSeasonChg, 47, false);
        this.fThisYearChg = jceDecoder.readFloat(this.fThisYearChg, 48, false);
        this.fYearChg = jceDecoder.readFloat(this.fYearChg, 49, false);
        this.stPrePostHq = jceDecoder.readStruct(cache_stPrePostHq, 50, false);
        this.iStockNum = jceDecoder.readInt(this.iStockNum, 51, false);
        this.fTotalMarketValue = jceDecoder.readDouble(this.fTotalMarketValue, 52, false);
        this.fCirculationMarketValue = jceDecoder.readDouble(this.fCirculationMarketValue, 53, false);
        this.iUpNDay = jceDecoder.readInt(this.iUpNDay, 54, false);
        this.shtThisYearUpTotalDay = jceDecoder.readShort(this.shtThisYearUpTotalDay, 55, false);
        // Stores the precision reported at the end of decoding so that writeTo can restore it
        // before re-encoding.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        // Applies the precision captured by the last readFrom before any double is written; on an
        // instance never decoded, this is whatever value the inherited field holds.
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Primitive fields are always passed to the encoder; only the reference-typed fields below
        // have null guards.
        jceOutputStream.writeDouble(this.fNowPrice, 0);
        jceOutputStream.writeDouble(this.fChg, 1);
        jceOutputStream.writeDouble(this.fChgValue, 2);
        jceOutputStream.writeDouble(this.dUpSpeed, 3);
        jceOutputStream.writeDouble(this.fTurnoverRate, 4);
        jceOutputStream.writeDouble(this.fPeRatio, 5);
        jceOutputStream.writeShort(this.shtSetcode, 6);
        // A null string is skipped, so its tag is absent from the output instead of being encoded.
        if (this.sCode != null) {
            jceOutputStream.writeString(this.sCode, 7);
        }
        if (this.sName != null) {
            jceOutputStream.writeString(this.sName, 8);
        }
        jceOutputStream.writeDouble(this.fDayMainMoneyInflow, 9);
        jceOutputStream.writeDouble(this.fDayMainMoneyRatio, 10);
        jceOutputStream.writeDouble(this.f3DayMainMoneyInflow, 11);
        jceOutputStream.writeDouble(this.f3DayMainMoneyRatio, 12);
        jceOutputStream.writeDouble(this.f5DayMainMoneyInflow, 13);
        jceOutputStream.writeDouble(this.f5DayMainMoneyRatio, 14);
        jceOutputStream.writeByte(this.bTransactionStatus, 15);
        jceOutputStream.writeByte(this.precise, 16);
        jceOutputStream.writeDouble(this.f3MinMainMoneyInflow, 17);
        jceOutputStream.writeDouble(this.f3MinMainMoneyRatio, 18);
        jceOutputStream.writeDouble(this.f5MinMainMoneyInflow, 19);
        jceOutputStream.writeDouble(this.f5MinMainMoneyRatio, 20);
        // Struct and array tags 21, 22, 36, 37 and 50 are each written only when the field is
        // non-null.
        if (this.ztData != null) {
            jceOutputStream.writeStruct(this.ztData, 21);
        }
        if (this.leadBlock != null) {
            jceOutputStream.writeStruct(this.leadBlock, 22);
        }
        jceOutputStream.writeDouble(this.f10MinMainMoneyInflow, 23);
        jceOutputStream.writeDouble(this.f10MinMainMoneyRatio, 24);
        jceOutputStream.writeDouble(this.f30MinMainMoneyInflow, 25);
        jceOutputStream.writeDouble(this.f30MinMainMoneyRatio, 26);
        jceOutputStream.writeDouble(this.f60MinMainMoneyInflow, 27);
        jceOutputStream.writeDouble(this.f60MinMainMoneyRatio, 28);
        jceOutputStream.writeDouble(this.dOpen, 29);
        jceOutputStream.writeDouble(this.dHigh, 30);
        jceOutputStream.writeDouble(this.dLow, 31);
        jceOutputStream.writeDouble(this.dPreClose, 32);
        jceOutputStream.writeLong(this.lVolume, 33);
        jceOutputStream.writeLong(this.lTradeNum, 34);
        jceOutputStream.writeDouble(this.dAmount, 35);
        if (this.stTB != null) {
            jceOutputStream.writeStruct(this.stTB, 36);
        }
        if (this.vRTMinData != null) {
            jceOutputStream.writeArray(this.vRTMinData, 37);
        }
        jceOutputStream.writeFloat(this.fZhenfu, 38);
        jceOutputStream.writeFloat(this.fLiangBi, 39);
        jceOutputStream.writeFloat(this.fWeibi, 40);
        jceOutputStream.writeLong(this.uiLYBCurrDayRank, 41);
        jceOutputStream.writeLong(this.uiLYBPreDayRank, 42);
        jceOutputStream.writeFloat(this.f5DayChg, 43);
        jceOutputStream.writeFloat(this.f10DayChg, 44);
        jceOutputStream.writeFloat(this.f20DayChg, 45);
        jceOutputStream.writeFloat(this.fMonthChg, 46);
        jceOutputStream.writeFloat(this.fSeasonChg, 47);
        jceOutputStream.writeFloat(this.fThisYearChg, 48);
        jceOutputStream.writeFloat(this.fYearChg, 49);
        if (this.stPrePostHq != null) {
            jceOutputStream.writeStruct(this.stPrePostHq, 50);
        }
        jceOutputStream.writeInt(this.iStockNum, 51);
        jceOutputStream.writeDouble(this.fTotalMarketValue, 52);
        jceOutputStream.writeDouble(this.fCirculationMarketValue, 53);
        jceOutputStream.writeInt(this.iUpNDay, 54);
        jceOutputStream.writeShort(this.shtThisYearUpTotalDay, 55);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
