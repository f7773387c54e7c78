/*
 * Holds one security's basic market and reference data and converts it to and from the tagged JCE
 * stream form. writeTo sends each primitive field, and each reference field that is not null, to a
 * JceEncoder under a fixed numeric tag from 1 to 85; tag 61 is never used. readFrom pulls the same
 * tags back, in the same order, from a JceDecoder. The static cache_ values are shared by all
 * instances and only tell readFrom which element, struct or map types to build. The double
 * precision returned by the decoder's endRead is kept on the instance and handed back to the
 * encoder at the start of the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 个股基本资料
 */

public final class HStockBaseInfo extends JceStruct {

    /**
     * Tag 1, the first value written and read. Like every primitive field here it is always
     * encoded, so its default of 0 goes into the stream when it is never set.
     */
    public short shtSetcode = 0;

    /**
     * Tag 2. It starts as an empty string rather than null, so writeTo includes it by default;
     * setting it to null drops tag 2 from the output entirely.
     */
    public String sCode = "";

    /**
     * Tag 3. readFrom assigns whatever readString returns for this tag and does not pass the
     * current value in, unlike the primitive reads.
     */
    public String sName = "";

    /**
     * 总市盈率
     */
    public double fPeRatio = 0d;

    /**
     * 币种
     */
    public byte cCoinType = 0;

    /**
     * 流通盘
     */
    public double fCirculationStocks = 0d;

    /**
     * 总市值
     */
    public double fTotalMarketValue = 0d;

    /**
     * 流通市值
     */
    public double fCirculationMarketValue = 0d;

    /**
     * 融资融券标记
     */
    public byte bMarginMark = 0;

    /**
     * Tag 10, a byte sent right after bMarginMark at tag 9; both go through writeByte and
     * readByte, not the boolean calls.
     */
    public byte bSecuritiesMark = 0;

    /**
     * 市净率
     */
    public double fPriceRatio = 0d;

    /**
     * 个股类型
     */
    public int iType = 0;

    /**
     * 每股净值
     */
    public double dNetValue = 0d;

    /**
     * 总股本
     */
    public double dZGB = 0d;

    /**
     * Tag 15, a double sent between dZGB at tag 14 and eTarget at tag 16.
     */
    public double dDTSY = 0d;

    /**
     * 目标代码类型
     */
    public int eTarget = 0;

    /**
     * 个股标签信息
     */
    public TagInfo[] vTags = null;

    /**
     * 昨收价
     */
    public double dPreClose = 0d;

    /**
     * 涨停价
     */
    public double dZTPrice = 0d;

    /**
     * 跌停价
     */
    public double dDTPrice = 0d;

    /**
     * Tag 21. It is the only boolean field here that starts as true, so a new instance encodes
     * true for this tag unless the caller clears it first.
     */
    public boolean bDiffRight = true;

    /**
     * CDR
     */
    public boolean bCDR = false;

    /**
     * 是否GDR
     */
    public boolean bGDR = false;

    /**
     * 上市日期
     */
    public int iIPODate = 0;

    /**
     * 发行价
     */
    public double dFXJ = 0d;

    /**
     * 静态市盈率
     */
    public double dPE_Static = 0d;

    /**
     * 滚动市盈率
     */
    public double dPE_TTM = 0d;

    /**
     * 滚动派息
     */
    public double dDivide_TTM = 0d;

    /**
     * 静态派息
     */
    public double dDivide_LFY = 0d;

    /**
     * 滚动股息率
     */
    public double dDivideRate_TTM = 0d;

    /**
     * 静态股息率
     */
    public double dDivideRate_LFY = 0d;

    /**
     * 手数
     */
    public int iUnit = 100;

    /**
     * Tag 33, sent straight after iUnit at tag 32, whose default is 100 rather than 0.
     */
    public int iSubType = 0;

    /**
     * 每股收益
     */
    public double dMGSY = 0d;

    /**
     * 每股收益TTM
     */
    public double dMGSYTTM = 0d;

    /**
     * Tag 36, the last double before the related-stock array at tag 37.
     */
    public double dFXGB = 0d;

    /**
     * 相关个股
     */
    public RelationStock[] vRelationStock = null;

    /**
     * 扩展个股名称
     */
    public String sNameEx = "";

    /**
     * 个股信息如发债，转债等等
     */
    public BdStock[] vBdStock = null;

    /**
     * 亏损
     */
    public boolean bDeficit = false;

    /**
     * 机构控盘
     */
    public boolean bProControl = false;

    /**
     * Tag 42, a single byte. It is separate from cTradePrecise at tag 76 and from the mPrecise map
     * at tag 84; each has its own tag.
     */
    public byte cPrecise = 0;

    /**
     * Tag 43. It is a float, sent with writeFloat and read with readFloat, so it keeps float width
     * in the stream rather than double.
     */
    public float fZDLimit = 0.0f;

    /**
     * 是否新股
     */
    public boolean bIpoFlag = false;

    /**
     * Tag 45, sent right after bIpoFlag at tag 44.
     */
    public boolean bIpoPrime = false;

    /**
     * 开关
     */
    public int iSwitch = 1;

    /**
     * Tag 47, a double sent after iSwitch at tag 46, whose default is 1.
     */
    public double dZCZB = 0d;

    /**
     * 行业版块id
     */
    public String sHyBlockCode = "";

    /**
     * 版块名
     */
    public String sHyBlockName = "";

    /**
     * 标志位
     */
    public byte cFlag = 0;

    /**
     * Tag 51. It is declared long and goes through writeLong and readLong, unlike int date fields
     * such as iIPODate at tag 24.
     */
    public long iEndDate = 0l;

    /**
     * 关联版块ID
     */
    public String sRelationBlockId = "";

    /**
     * 每股收益
     */
    public float fMGSYBase = 0.0f;

    /**
     * 净资产收益
     */
    public float fJZCSYL = 0.0f;

    /**
     * 营收增长率(近3年)
     */
    public float fYSZZL3Y = 0.0f;

    /**
     * 净利润增长率(近3年)
     */
    public float fJLRZZL3Y = 0.0f;

    /**
     * 港股静态数据
     */
    public HStaticDataHK stHK = null;

    /**
     * 净资产
     */
    public double dJZC = 0d;

    /**
     * Tag 59, the last field before sCodeExt at tag 60.
     */
    public boolean bLXBD = false;

    /**
     * 拓展证券代码
     */
    public String sCodeExt = "";

    /**
     * 退市整理期
     */
    public boolean bTSZLSR = false;

    /**
     * 除权除息状态
     */
    public short shtCQCXStatus = 0;

    /**
     * 债券做市商数量
     */
    public short shtMarketMakeCount = 0;

    /**
     * 债券是否可以回售
     */
    public boolean bSellBack = false;

    /**
     * 债券是否可以转股
     */
    public boolean bTransferShare = false;

    /**
     * 债券转股价
     */
    public double fConvStockPrice = 0d;

    /**
     * 债券转股结束时间
     */
    public int iConvStockEndDate = 0;

    /**
     * 债券交易类型
     */
    public short shtTradeType = 0;

    /**
     * 回售价
     */
    public double fSellBackPrice = 0d;

    /**
     * 强制赎回价
     */
    public double fRedemptionPrice = 0d;

    /**
     * 发行量
     */
    public double fIssueAmount = 0d;

    /**
     * 剩余量
     */
    public double fRemainAmount = 0d;

    /**
     * 评级
     */
    public String sBondRating = "";

    /**
     * Tag 75, a boolean sent just after the bond rating string at tag 74.
     */
    public boolean bIsZQXQ = false;

    /**
     * Tag 76, a byte sent right after bIsZQXQ at tag 75.
     */
    public byte cTradePrecise = 0;

    /**
     * 回售触发价格
     */
    public double fSellBackTriggerPrice = 0d;

    /**
     * 强赎触发价格
     */
    public double fForceRedemptionTriggerPrice = 0d;

    /**
     * 是否注册制新股:true是, false否
     */
    public boolean bRegist = false;

    /**
     * 最小变动价
     */
    public float fMinPriceChange = 0.0f;

    /**
     * T+0标的:true是, false否
     */
    public boolean bDayTrading = false;

    /**
     * Tag 82, the last boolean before the market suffix string at tag 83 and the two collection
     * fields at tags 84 and 85.
     */
    public boolean bGageFlag = false;

    /**
     * 市场后缀:如:.SH(沪),.SZ(深),.BJ(北)等
     */
    public String sMarketSuffix = "";

    /**
     * 各分时段的精度
     */
    public Map<Short, Short> mPrecise = null;

    /**
     * REITS业务状况
     */
    public int[] vectReitsBussStatus = null;

    /**
     * Encodes the fields in ascending tag order. Primitives are always written, so their defaults
     * appear in the stream too. Strings, arrays, the nested struct and the map are written only
     * when not null, so a null field leaves its tag out altogether.
     */
    @Override
    public void writeTo(JceEncoder _os) {
        // Reapplies the precision that the last readFrom got back from endRead, before any double
        // is written.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(this.shtSetcode, 1);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 3);
        }
        _os.writeDouble(this.fPeRatio, 4);
        _os.writeByte(this.cCoinType, 5);
        _os.writeDouble(this.fCirculationStocks, 6);
        _os.writeDouble(this.fTotalMarketValue, 7);
        _os.writeDouble(this.fCirculationMarketValue, 8);
        // bMarginMark and bSecuritiesMark are bytes, not booleans, so they use writeByte. Changing
        // their Java type would change how tags 9 and 10 are encoded.
        _os.writeByte(this.bMarginMark, 9);
        _os.writeByte(this.bSecuritiesMark, 10);
        _os.writeDouble(this.fPriceRatio, 11);
        _os.writeInt(this.iType, 12);
        _os.writeDouble(this.dNetValue, 13);
        _os.writeDouble(this.dZGB, 14);
        _os.writeDouble(this.dDTSY, 15);
        _os.writeInt(this.eTarget, 16);
        // The array is handed to writeArray whole. An empty array is not null, so it is still
        // written under tag 17.
        if (null != this.vTags) {
            _os.writeArray(this.vTags, 17);
        }
        _os.writeDouble(this.dPreClose, 18);
        _os.writeDouble(this.dZTPrice, 19);
        _os.writeDouble(this.dDTPrice, 20);
        _os.writeBoolean(this.bDiffRight, 21);
        _os.writeBoolean(this.bCDR, 22);
        _os.writeBoolean(this.bGDR, 23);
        _os.writeInt(this.iIPODate, 24);
        _os.writeDouble(this.dFXJ, 25);
        _os.writeDouble(this.dPE_Static, 26);
        _os.writeDouble(this.dPE_TTM, 27);
        _os.writeDouble(this.dDivide_TTM, 28);
        _os.writeDouble(this.dDivide_LFY, 29);
        _os.writeDouble(this.dDivideRate_TTM, 30);
        _os.writeDouble(this.dDivideRate_LFY, 31);
        _os.writeInt(this.iUnit, 32);
        _os.writeInt(this.iSubType, 33);
        _os.writeDouble(this.dMGSY, 34);
        _os.writeDouble(this.dMGSYTTM, 35);
        _os.writeDouble(this.dFXGB, 36);
        if (null != this.vRelationStock) {
            _os.writeArray(this.vRelationStock, 37);
        }
        if (null != this.sNameEx) {
            _os.writeString(this.sNameEx, 38);
        }
        if (null != this.vBdStock) {
            _os.writeArray(this.vBdStock, 39);
        }
        _os.writeBoolean(this.bDeficit, 40);
        _os.writeBoolean(this.bProControl, 41);
        _os.writeByte(this.cPrecise, 42);
        _os.writeFloat(this.fZDLimit, 43);
        _os.writeBoolean(this.bIpoFlag, 44);
        _os.writeBoolean(this.bIpoPrime, 45);
        _os.writeInt(this.iSwitch, 46);
        _os.writeDouble(this.dZCZB, 47);
        if (null != this.sHyBlockCode) {
            _os.writeString(this.sHyBlockCode, 48);
        }
        if (null != this.sHyBlockName) {
            _os.writeString(this.sHyBlockName, 49);
        }
        _os.writeByte(this.cFlag, 50);
        _os.writeLong(this.iEndDate, 51);
        if (null != this.sRelationBlockId) {
            _os.writeString(this.sRelationBlockId, 52);
        }
        _os.writeFloat(this.fMGSYBase, 53);
        _os.writeFloat(this.fJZCSYL, 54);
        _os.writeFloat(this.fYSZZL3Y, 55);
        _os.writeFloat(this.fJLRZZL3Y, 56);
        // writeStruct encodes the nested struct under tag 57; leaving stHK null drops the tag.
        if (null != this.stHK) {
            _os.writeStruct(this.stHK, 57);
        }
        _os.writeDouble(this.dJZC, 58);
        _os.writeBoolean(this.bLXBD, 59);
        if (null != this.sCodeExt) {
            _os.writeString(this.sCodeExt, 60);
        }
        // Tag 61 is skipped here and in readFrom. A new field must use the same tag on both sides,
        // or the two methods would disagree about the stream.
        _os.writeBoolean(this.bTSZLSR, 62);
        _os.writeShort(this.shtCQCXStatus, 63);
        _os.writeShort(this.shtMarketMakeCount, 64);
        _os.writeBoolean(this.bSellBack, 65);
        _os.writeBoolean(this.bTransferShare, 66);
        _os.writeDouble(this.fConvStockPrice, 67);
        _os.writeInt(this.iConvStockEndDate, 68);
        _os.writeShort(this.shtTradeType, 69);
        _os.writeDouble(this.fSellBackPrice, 70);
        _os.writeDouble(this.fRedemptionPrice, 71);
        _os.writeDouble(this.fIssueAmount, 72);
        _os.writeDouble(this.fRemainAmount, 73);
        if (null != this.sBondRating) {
            _os.writeString(this.sBondRating, 74);
        }
        _os.writeBoolean(this.bIsZQXQ, 75);
        _os.writeByte(this.cTradePrecise, 76);
        _os.writeDouble(this.fSellBackTriggerPrice, 77);
        _os.writeDouble(this.fForceRedemptionTriggerPrice, 78);
        _os.writeBoolean(this.bRegist, 79);
        _os.writeFloat(this.fMinPriceChange, 80);
        _os.writeBoolean(this.bDayTrading, 81);
        _os.writeBoolean(this.bGageFlag, 82);
        if (null != this.sMarketSuffix) {
            _os.writeString(this.sMarketSuffix, 83);
        }
        // Keys and values are both Short, matching the sample entry in cache_mPrecise that
        // readFrom relies on.
        if (null != this.mPrecise) {
            _os.writeMap(this.mPrecise, 84);
        }
        // The int array goes through the primitive int array writer, paired with readIntArray at
        // tag 85.
        if (null != this.vectReitsBussStatus) {
            _os.writeIntArray(this.vectReitsBussStatus, 85);
        }
        // endWrite comes after the last tag, 85, so any new field has to be written above this
        // line.
        _os.endWrite();
    }

    /**
     * Produces no text: the builder and level are ignored, so a caller expecting a dump gets
     * nothing appended.
     */
    @Override
    public void display(StringBuilder _os, int _level) {}

    /**
     * Decodes the fields in the same tag order writeTo uses, between beginRead and endRead. Each
     * primitive read passes in the field's current value along with its tag. String, array, struct
     * and map fields are simply overwritten with what the decoder returns.
     */
    @Override
    public void readFrom(JceDecoder _is) {
        // beginRead comes before the first tag is read, and endRead after the last, because
        // endRead's result is kept for the next writeTo.
        _is.beginRead();
        this.shtSetcode = _is.readShort(this.shtSetcode, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        this.fPeRatio = _is.readDouble(this.fPeRatio, 4, false);
        this.cCoinType = _is.readByte(this.cCoinType, 5, false);
        this.fCirculationStocks = _is.readDouble(this.fCirculationStocks, 6, false);
        this.fTotalMarketValue = _is.readDouble(this.fTotalMarketValue, 7, false);
        this.fCirculationMarketValue = _is.readDouble(this.fCirculationMarketValue, 8, false);
        this.bMarginMark = _is.readByte(this.bMarginMark, 9, false);
        this.bSecuritiesMark = _is.readByte(this.bSecuritiesMark, 10, false);
        this.fPriceRatio = _is.readDouble(this.fPriceRatio, 11, false);
        this.iType = _is.readInt(this.iType, 12, false);
        this.dNetValue = _is.readDouble(this.dNetValue, 13, false);
        this.dZGB = _is.readDouble(this.dZGB, 14, false);
        this.dDTSY = _is.readDouble(this.dDTSY, 15, false);
        this.eTarget = _is.readInt(this.eTarget, 16, false);
        // cache_vTags supplies the element type for tag 17. The same static prototype is used by
        // every instance's readFrom.
        this.vTags = _is.readArray(cache_vTags, 17, false);
        this.dPreClose = _is.readDouble(this.dPreClose, 18, false);
        this.dZTPrice = _is.readDouble(this.dZTPrice, 19, false);
        this.dDTPrice = _is.readDouble(this.dDTPrice, 20, false);
        this.bDiffRight = _is.readBoolean(this.bDiffRight, 21, false);
        this.bCDR = _is.readBoolean(this.bCDR, 22, false);
        this.bGDR = _is.readBoolean(this.bGDR, 23, false);
        this.iIPODate = _is.readInt(this.iIPODate, 24, false);
        this.dFXJ = _is.readDouble(this.dFXJ, 25, false);
        this.dPE_Static = _is.readDouble(this.dPE_Static, 26, false);
        this.dPE_TTM = _is.readDouble(this.dPE_TTM, 27, false);
        this.dDivide_TTM = _is.readDouble(this.dDivide_TTM, 28, false);
        this.dDivide_LFY = _is.readDouble(this.dDivide_LFY, 29, false);
        this.dDivideRate_TTM = _is.readDouble(this.dDivideRate_TTM, 30, false);
        this.dDivideRate_LFY = _is.readDouble(this.dDivideRate_LFY, 31, false);
        this.iUnit = _is.readInt(this.iUnit, 32, false);
        this.iSubType = _is.readInt(this.iSubType, 33, false);
        this.dMGSY = _is.readDouble(this.dMGSY, 34, false);
        this.dMGSYTTM = _is.readDouble(this.dMGSYTTM, 35, false);
        this.dFXGB = _is.readDouble(this.dFXGB, 36, false);
        this.vRelationStock = _is.readArray(cache_vRelationStock, 37, false);
        this.sNameEx = _is.readString(38, false);
        this.vBdStock = _is.readArray(cache_vBdStock, 39, false);
        this.bDeficit = _is.readBoolean(this.bDeficit, 40, false);
        this.bProControl = _is.readBoolean(this.bProControl, 41, false);
        this.cPrecise = _is.readByte(this.cPrecise, 42, false);
        this.fZDLimit = _is.readFloat(this.fZDLimit, 43, false);
        this.bIpoFlag = _is.readBoolean(this.bIpoFlag, 44, false);
        this.bIpoPrime = _is.readBoolean(this.bIpoPrime, 45, false);
        this.iSwitch = _is.readInt(this.iSwitch, 46, false);
        this.dZCZB = _is.readDouble(this.dZCZB, 47, false);
        this.sHyBlockCode = _is.readString(48, false);
        this.sHyBlockName = _is.readString(49, false);
        this.cFlag = _is.readByte(this.cFlag, 50, false);
        this.iEndDate = _is.readLong(this.iEndDate, 51, false);
        this.sRelationBlockId = _is.readString(52, false);
        this.fMGSYBase = _is.readFloat(this.fMGSYBase, 53, false);
        this.fJZCSYL = _is.readFloat(this.fJZCSYL, 54, false);
        this.fYSZZL3Y = _is.readFloat(this.fYSZZL3Y, 55, false);
        this.fJLRZZL3Y = _is.readFloat(this.fJLRZZL3Y, 56, false);
        // cache_stHK tells readStruct which struct type to decode under tag 57.
        this.stHK = _is.readStruct(cache_stHK, 57, false);
        this.dJZC = _is.readDouble(this.dJZC, 58, false);
        this.bLXBD = _is.readBoolean(this.bLXBD, 59, false);
        this.sCodeExt = _is.readString(60, false);
        // Jumps from tag 60 to tag 62, matching writeTo.
        this.bTSZLSR = _is.readBoolean(this.bTSZLSR, 62, false);
        this.shtCQCXStatus = _is.readShort(this.shtCQCXStatus, 63, false);
        this.shtMarketMakeCount = _is.readShort(this.shtMarketMakeCount, 64, false);
        this.bSellBack = _is.readBoolean(this.bSellBack, 65, false);
        this.bTransferShare = _is.readBoolean(this.bTransferShare, 66, false);
        this.fConvStockPrice = _is.readDouble(this.fConvStockPrice, 67, false);
        this.iConvStockEndDate = _is.readInt(this.iConvStockEndDate, 68, false);
        this.shtTradeType = _is.readShort(this.shtTradeType, 69, false);
        this.fSellBackPrice = _is.readDouble(this.fSellBackPrice, 70, false);
        this.fRedemptionPrice = _is.readDouble(this.fRedemptionPrice, 71, false);
        this.fIssueAmount = _is.readDouble(this.fIssueAmount, 72, false);
        this.fRemainAmount = _is.readDouble(this.fRemainAmount, 73, false);
        this.sBondRating = _is.readString(74, false);
        this.bIsZQXQ = _is.readBoolean(this.bIsZQXQ, 75, false);
        this.cTradePrecise = _is.readByte(this.cTradePrecise, 76, false);
        this.fSellBackTriggerPrice = _is.readDouble(this.fSellBackTriggerPrice, 77, false);
        this.fForceRedemptionTriggerPrice = _is.readDouble(this.fForceRedemptionTriggerPrice, 78, false);
        this.bRegist = _is.readBoolean(this.bRegist, 79, false);
        this.fMinPriceChange = _is.readFloat(this.fMinPriceChange, 80, false);
        this.bDayTrading = _is.readBoolean(this.bDayTrading, 81, false);
        this.bGageFlag = _is.readBoolean(this.bGageFlag, 82, false);
        this.sMarketSuffix = _is.readString(83, false);
        // readMap's result is cast to a raw Map before it is assigned to the Short-keyed field.
        // The key and value types come from the sample entry put into cache_mPrecise.
        this.mPrecise = (Map) _is.readMap(cache_mPrecise, 84, false);
        this.vectReitsBussStatus = _is.readIntArray(cache_vectReitsBussStatus, 85, false);
        // The precision reported by endRead is saved, so that the next writeTo can reapply it with
        // setDoublePrecision.
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * Leaves every field at its declared default, for example iUnit 100, iSwitch 1 and bDiffRight
     * true, with the arrays, the map and stHK all null.
     */
    public HStockBaseInfo() {}

    static int cache_eTarget;

    /**
     * One-element prototype array for readArray at tag 17. It is static and shared, so changing
     * its contents affects every decode in the process.
     */
    static TagInfo[] cache_vTags = new TagInfo[] {new TagInfo()};

    /**
     * One-element prototype for the related-stock array at tag 37, shared by all instances.
     */
    static RelationStock[] cache_vRelationStock = new RelationStock[] {new RelationStock()};

    /**
     * One-element prototype for the array at tag 39, shared by all instances like the other cache_
     * fields.
     */
    static BdStock[] cache_vBdStock = new BdStock[] {new BdStock()};

    /**
     * Shared struct template that readFrom passes to readStruct for tag 57.
     */
    static HStaticDataHK cache_stHK = new HStaticDataHK();

    /**
     * Filled by the static block below as part of class initialization, so its sample entry is
     * present before any readFrom can run.
     */
    static Map<Short, Short> cache_mPrecise = new HashMap<>();

    static {
        // sample entry so the decoder knows the map's key and value types
        cache_mPrecise.put((short) 0, (short) 0);
    }

    /**
     * Single-element int array passed to readIntArray for tag 85.
     */
    static int[] cache_vectReitsBussStatus = new int[] {0};

    /**
     * Assigns each argument to the field of the same name, and the parameters follow tag order.
     * Arrays, the map, stHK and strings are stored by reference, not copied, so later changes the
     * caller makes show up in this object. Null arguments are accepted, and writeTo then leaves
     * those tags out.
     */
    public HStockBaseInfo(short shtSetcode, String sCode, String sName, double fPeRatio, byte cCoinType,
            double fCirculationStocks, double fTotalMarketValue, double fCirculationMarketValue, byte bMarginMark,
            byte bSecuritiesMark, double fPriceRatio, int iType, double dNetValue, double dZGB, double dDTSY,
            int eTarget, TagInfo[] vTags, double dPreClose, double dZTPrice, double dDTPrice, boolean bDiffRight,
            boolean bCDR, boolean bGDR, int iIPODate, double dFXJ, double dPE_Static, double dPE_TTM,
            double dDivide_TTM, double dDivide_LFY, double dDivideRate_TTM, double dDivideRate_LFY, int iUnit,
            int iSubType, double dMGSY, double dMGSYTTM, double dFXGB, RelationStock[] vRelationStock, String sNameEx,
            BdStock[] vBdStock, boolean bDeficit, boolean bProControl, byte cPrecise, float fZDLimit, boolean bIpoFlag,
            boolean bIpoPrime, int iSwitch, double dZCZB, String sHyBlockCode, String sHyBlockName, byte cFlag,
            long iEndDate, String sRelationBlockId, float fMGSYBase, float fJZCSYL, float fYSZZL3Y, float fJLRZZL3Y,
            HStaticDataHK stHK, double dJZC, boolean bLXBD, String sCodeExt, boolean bTSZLSR, short shtCQCXStatus,
            short shtMarketMakeCount, boolean bSellBack, boolean bTransferShare, double fConvStockPrice,
            int iConvStockEndDate, short shtTradeType, double fSellBackPrice, double fRedemptionPrice,
            double fIssueAmount, double fRemainAmount, String sBondRating, boolean bIsZQXQ, byte cTradePrecise,
            double fSellBackTriggerPrice, double fForceRedemptionTriggerPrice, boolean bRegist, float fMinPriceChange,
            boolean bDayTrading, boolean bGageFlag, String sMarketSuffix, Map<Short, Short> mPrecise,
            int[] vectReitsBussStatus) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPeRatio = fPeRatio;
        this.cCoinType = cCoinType;
        this.fCirculationStocks = fCirculationStocks;
        this.fTotalMarketValue = fTotalMarketValue;
        this.fCirculationMarketValue = fCirculationMarketValue;
        this.bMarginMark = bMarginMark;
        this.bSecuritiesMark = bSecuritiesMark;
        this.fPriceRatio = fPriceRatio;
        this.iType = iType;
        this.dNetValue = dNetValue;
        this.dZGB = dZGB;
        this.dDTSY = dDTSY;
        this.eTarget = eTarget;
        this.vTags = vTags;
        this.dPreClose = dPreClose;
        this.dZTPrice = dZTPrice;
        this.dDTPrice = dDTPrice;
        this.bDiffRight = bDiffRight;
        this.bCDR = bCDR;
        this.bGDR = bGDR;
        this.iIPODate = iIPODate;
        this.dFXJ = dFXJ;
        this.dPE_Static = dPE_Static;
        this.dPE_TTM = dPE_TTM;
        this.dDivide_TTM = dDivide_TTM;
        this.dDivide_LFY = dDivide_LFY;
        this.dDivideRate_TTM = dDivideRate_TTM;
        this.dDivideRate_LFY = dDivideRate_LFY;
        this.iUnit = iUnit;
        this.iSubType = iSubType;
        this.dMGSY = dMGSY;
        this.dMGSYTTM = dMGSYTTM;
        this.dFXGB = dFXGB;
        this.vRelationStock = vRelationStock;
        this.sNameEx = sNameEx;
        this.vBdStock = vBdStock;
        this.bDeficit = bDeficit;
        this.bProControl = bProControl;
        this.cPrecise = cPrecise;
        this.fZDLimit = fZDLimit;
        this.bIpoFlag = bIpoFlag;
        this.bIpoPrime = bIpoPrime;
        this.iSwitch = iSwitch;
        this.dZCZB = dZCZB;
        this.sHyBlockCode = sHyBlockCode;
        this.sHyBlockName = sHyBlockName;
        this.cFlag = cFlag;
        this.iEndDate = iEndDate;
        this.sRelationBlockId = sRelationBlockId;
        this.fMGSYBase = fMGSYBase;
        this.fJZCSYL = fJZCSYL;
        this.fYSZZL3Y = fYSZZL3Y;
        this.fJLRZZL3Y = fJLRZZL3Y;
        this.stHK = stHK;
        this.dJZC = dJZC;
        this.bLXBD = bLXBD;
        this.sCodeExt = sCodeExt;
        this.bTSZLSR = bTSZLSR;
        this.shtCQCXStatus = shtCQCXStatus;
        this.shtMarketMakeCount = shtMarketMakeCount;
        this.bSellBack = bSellBack;
        this.bTransferShare = bTransferShare;
        this.fConvStockPrice = fConvStockPrice;
        this.iConvStockEndDate = iConvStockEndDate;
        this.shtTradeType = shtTradeType;
        this.fSellBackPrice = fSellBackPrice;
        this.fRedemptionPrice = fRedemptionPrice;
        this.fIssueAmount = fIssueAmount;
        this.fRemainAmount = fRemainAmount;
        this.sBondRating = sBondRating;
        this.bIsZQXQ = bIsZQXQ;
        this.cTradePrecise = cTradePrecise;
        this.fSellBackTriggerPrice = fSellBackTriggerPrice;
        this.fForceRedemptionTriggerPrice = fForceRedemptionTriggerPrice;
        this.bRegist = bRegist;
        this.fMinPriceChange = fMinPriceChange;
        this.bDayTrading = bDayTrading;
        this.bGageFlag = bGageFlag;
        this.sMarketSuffix = sMarketSuffix;
        // The caller's map itself is kept, so entries the caller adds later change what writeTo
        // sends under tag 84.
        this.mPrecise = mPrecise;
        this.vectReitsBussStatus = vectReitsBussStatus;
    }
}
