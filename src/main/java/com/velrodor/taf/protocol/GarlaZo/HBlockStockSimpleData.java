/*
 * Carries one constituent stock of a block through the JCE codec: price, change, turnover,
 * limit-up reason, ranking counts, intraday state, and detail fields that depend on eType. writeTo
 * emits tags 0 to 28 in ascending order and skips any String, struct or array field that is null.
 * readFrom reads the same tags back in the same order, each as optional. The static cache fields
 * are type samples handed to the decoder for the nested FBoardPeriod and the int array. The double
 * precision recorded by endRead is the one piece of state the two methods share, since writeTo
 * applies it before encoding.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 板块成分个股基本面信息（如涨停原因、个股标签等）信息
 *
 */
public final class HBlockStockSimpleData extends JceStruct {

    // 市场代码int32_t
    public int market = -1;
    // 个股代码string
    public String sCode = "";
    //最新价格double
    public double dNowPrice = 0;
    //涨幅double
    public double dChgRatio = 0;
    //换手率 double
    public double dTurnOver = 0;
    //个股涨停原因string
    public String sZTReason = "";
    //龙源排名int
    public int lybBsRank = 0;
    //龙源连板家数int
    public int lybCurRank = 0;
    //龙源晋级家数int32_t
    public int lybNextRank = 0;

    //盘中情绪0 非盘中 1:自然涨停(除跌停外最高) 2:自然跌停(8个点以上最低) 3:炸涨停(日内曾自然涨停) 4:炸跌停(日内曾自然跌停)
    public int eZdState = 0;

    //连板 板数 int
    public int iContinueBoard = 0;

    //表示板块成分内详情的个数 int
    public int iDetailNum = 0;

    //温板行情进度 板块行情板块成分内详情个数为1时有传
    public FBoardPeriod stBoard = null;

    //1:涨停 2:次新股 3:ST var
    public int eType = 0;

    //封板首次时间  (eType = 1 时有) int
    public int iFirstZTime = 0;

    //封板最后时间(eType = 1 时有) int
    public int iLastZTime = 0;

    //最后炸板时间(eType = 1 时有) long
    public long lLastZTVol = 0;

    //最后炸板幅度(eType = 1 时有) double
    public double dLastZTRatio = 0;

    //次新股是否ST (eType = 2 时有)
    public int eSTNew = 0;

    //流通市值 double (eType = 2 时有)
    public double dFloatValue = 0;

    //总市值 double (eType = 2 时有)
    public double dTotalMarketValue = 0;

    //成交额 double  (eType = 2 时有)
    public double dAmount = 0;

    //涨速 double (eType = 2 时有)
    public double dUpSpeed = 0;

    //量比 double (eType = 2 时有)
    public double dVolume = 0;

    //近50交易日有东财事件标签 int数组 (eType = 3 时有)
    public int[] vecTagType = null;

    //异动类型 int
    public int iDriveType = 0;

    //异动ID  string
    public String sDriveId = "";

    //异动名称  string
    public String sDriveName = "";

    //异动原因  string
    public String sDriveReason = "";

    /**
     * Leaves every field at its declared default for readFrom to overwrite; stBoard and vecTagType
     * start null, so writeTo leaves tags 12 and 24 out until they are set.
     */
    public HBlockStockSimpleData() {

    }

    /**
     * Stores each argument as given, including null references and the caller's own vecTagType
     * array, so later changes the caller makes to that array show through this object.
     */
    public HBlockStockSimpleData(int market, String sCode, double dNowPrice, double dChgRatio, double dTurnOver, String sZTReason, int lybBsRank, int lybCurRank, int lybNextRank, int eZdState, int iContinueBoard, int iDetailNum, FBoardPeriod stBoard, int eType, int iFirstZTime, int iLastZTime, long lLastZTVol, double dLastZTRatio, int eSTNew, double dFloatValue, double dTotalMarketValue, double dAmount, double dUpSpeed, double dVolume, int[] vecTagType, int iDriveType, String sDriveId, String sDriveName, String sDriveReason) {
        this.market = market;
        this.sCode = sCode;
        this.dNowPrice = dNowPrice;
        this.dChgRatio = dChgRatio;
        this.dTurnOver = dTurnOver;
        this.sZTReason = sZTReason;
        this.lybBsRank = lybBsRank;
        this.lybCurRank = lybCurRank;
        this.lybNextRank = lybNextRank;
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
        this.dUpSpeed = dUpSpeed;
        this.dVolume = dVolume;
        this.vecTagType = vecTagType;
        this.iDriveType = iDriveType;
        this.sDriveId = sDriveId;
        this.sDriveName = sDriveName;
        this.sDriveReason = sDriveReason;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Applied before any double is written, so tags 2 to 4, 17 and 19 to 23 all use the
        // precision kept from the last readFrom, or the base class's value for a fresh object.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(market, 0);
        // A null string is skipped and tag 1 is absent on the wire, while the empty-string default
        // is still written, so null and empty are not encoded alike.
        if (null != sCode) {
            _os.writeString(sCode, 1);
        }
        _os.writeDouble(dNowPrice, 2);
        _os.writeDouble(dChgRatio, 3);
        _os.writeDouble(dTurnOver, 4);
        if (null != sZTReason) {
            _os.writeString(sZTReason, 5);
        }
        _os.writeInt(lybBsRank, 6);
        _os.writeInt(lybCurRank, 7);
        _os.writeInt(lybNextRank, 8);

        _os.writeInt(eZdState, 9);
        _os.writeInt(iContinueBoard, 10);

        _os.writeInt(iDetailNum, 11);

        // When stBoard is null, tag 12 is left out entirely rather than encoded as an empty
        // struct.
        if (null != stBoard) {
            _os.writeStruct(stBoard, 12);
        }

        // Tags 14 to 17 belong to eType 1, tags 18 to 23 to eType 2 and tag 24 to eType 3. All
        // primitives are written whatever eType holds, so an eType 2 record still sends
        // iFirstZTime through dLastZTRatio, as zero if never set.
        _os.writeInt(eType, 13);
        _os.writeInt(iFirstZTime, 14);
        _os.writeInt(iLastZTime, 15);
        _os.writeLong(lLastZTVol, 16);
        _os.writeDouble(dLastZTRatio, 17);
        _os.writeInt(eSTNew, 18);
        _os.writeDouble(dFloatValue, 19);
        _os.writeDouble(dTotalMarketValue, 20);
        _os.writeDouble(dAmount, 21);
        _os.writeDouble(dUpSpeed, 22);
        _os.writeDouble(dVolume, 23);

        if (null != vecTagType) {
            _os.writeIntArray(vecTagType, 24);
        }

        _os.writeInt(iDriveType, 25);
        if (null != sDriveId) {
            _os.writeString(sDriveId, 26);
        }
        if (null != sDriveName) {
            _os.writeString(sDriveName, 27);
        }
        if (null != sDriveReason) {
            _os.writeString(sDriveReason, 28);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        // Each numeric read passes the field's current value as its fallback with required set to
        // false. On a reused object, that value is what an absent tag is matched against.
        _is.beginRead();
        this.market = _is.readInt(this.market, 0, false);
        // String reads take no fallback argument, so an absent tag 1 cannot fall back to the
        // field's previous value the way the numeric reads can.
        this.sCode = _is.readString(1, false);
        this.dNowPrice = _is.readDouble(this.dNowPrice, 2, false);
        this.dChgRatio = _is.readDouble(this.dChgRatio, 3, false);
        this.dTurnOver = _is.readDouble(this.dTurnOver, 4, false);
        this.sZTReason = _is.readString(5, false);
        this.lybBsRank = _is.readInt(this.lybBsRank, 6, false);
        this.lybCurRank = _is.readInt(this.lybCurRank, 7, false);
        this.lybNextRank = _is.readInt(this.lybNextRank, 8, false);

        this.eZdState = _is.readInt(this.eZdState, 9, false);
        this.iContinueBoard = _is.readInt(this.iContinueBoard, 10, false);
        this.iDetailNum = _is.readInt(this.iDetailNum, 11, false);
        // cache_stBoard is passed only to tell the decoder which struct type tag 12 holds.
        this.stBoard = _is.readStruct(cache_stBoard, 12, false);
        this.eType = _is.readInt(this.eType, 13, false);
        this.iFirstZTime = _is.readInt(this.iFirstZTime, 14, false);
        this.iLastZTime = _is.readInt(this.iLastZTime, 15, false);
        this.lLastZTVol = _is.readLong(this.lLastZTVol, 16, false);
        this.dLastZTRatio = _is.readDouble(this.dLastZTRatio, 17, false);
        this.eSTNew = _is.readInt(this.eSTNew, 18, false);
        this.dFloatValue = _is.readDouble(this.dFloatValue, 19, false);
        this.dTotalMarketValue = _is.readDouble(this.dTotalMarketValue, 20, false);
        this.dAmount = _is.readDouble(this.dAmount, 21, false);
        this.dUpSpeed = _is.readDouble(this.dUpSpeed, 22, false);
        this.dVolume = _is.readDouble(this.dVolume, 23, false);
        // cache_vecTagType marks tag 24 as an int array for the decoder; its single element does
        // not limit the decoded length.
        this.vecTagType = _is.readIntArray(cache_vecTagType, 24, false);

        this.iDriveType = _is.readInt(this.iDriveType, 25, false);
        this.sDriveId = _is.readString(26, false);
        this.sDriveName = _is.readString(27, false);
        this.sDriveReason = _is.readString(28, false);

        // The precision flag captured by endRead is passed back to setDoublePrecision, so a re-encoded
        // copy keeps the same double encoding.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    static int cache_eZdState = 0;
    /**
     * Created once at class initialisation and shared by all instances as the decode sample for
     * tag 12.
     */
    static FBoardPeriod cache_stBoard = new FBoardPeriod();
    static int cache_eType = 0;
    static int cache_eSTNew = 0;
    /**
     * A one-element array whose role is to give readIntArray the element type; the static block
     * below sets that element to 0.
     */
    static int[] cache_vecTagType = new int[1];
    static {
        int defaultTag = 0;
        cache_vecTagType[0] = defaultTag;
    }
}
