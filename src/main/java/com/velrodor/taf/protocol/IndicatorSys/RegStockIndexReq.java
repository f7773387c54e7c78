/*
 * Request to register one indicator for a single stock, encoded as a JCE struct with fields under
 * tags 0 to 11. readFrom and writeTo handle these tags in the same order. Besides the header and
 * stock structs, it carries a map of named double parameters at tag 10 and a boolean at tag 11.
 * The cache_ statics give the decoder prototypes for the two structs and for the map's key and
 * value types, and the double-precision setting read in is reused on the next write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册指标请求
 */
public final class RegStockIndexReq extends JceStruct {

    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    static int cache_eBusType = 0;

    static IndexStockInfo cache_stock = new IndexStockInfo();

    static int cache_mode = 0;

    static int cache_ePushFlag = 0;

    static int cache_ePeriodType = 0;

    /**
     * Prototype map with one String-to-Double entry, passed to readMap so it knows the key and
     * value types for tag 10; writeTo never sends it.
     */
    static Map<String, Double> cache_mapParams = new HashMap<String, Double>();
    static {
        cache_mapParams.put("", Double.valueOf(0.0d));
    }

    /**
     * 头信息
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 指标类型，分为个股和大盘
     */
    public int eBusType = 0;

    /**
     * 指标ID
     */
    public int iType = 0;

    /**
     * 股票
     */
    public IndexStockInfo stock = null;

    /**
     * 开始日期
     */
    public int iStartDate = 0;

    /**
     * 结束日期
     */
    public int iEndDate = 0;

    /**
     * 返回数据模式 0：返回每次计算K数据 1：返回最新一交易日数据 2：全量返回所有历史数据 3：可查询多日数据，数据可以是非连续日期的数据 4：根据iDataType同时拉取多个子指标数据。这种方式数据按index-subtype，
     * date-subtype有序排列，按值存储，要求填写 vecSubType
     */
    public int mode = 1;

    /**
     * 是否推送，0-不推送任何最新信号；1-只推最新日期信号；2-日内实时推信号
     */
    public int ePushFlag = 0;

    /**
     * 周期类型
     */
    public int ePeriodType = 7;

    /**
     * 返回结果数，-1 不生效
     */
    public int iWantNum = -1;

    /**
     * 注入的参数
     */
    public Map<String, Double> mapParams = null;

    /**
     * 是否实时计算所有信号日
     */
    public boolean bRealTimeCalcAll = false;

    public RegStockIndexReq() {
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }


    @Override
    public void readFrom(JceDecoder _os) {
        // beginRead and endRead bracket the tag reads. The value from endRead is what writeTo
        // later passes to setDoublePrecision.
        _os.beginRead();
        this.stHeader = _os.readStruct(cache_stHeader, 0, false);
        this.eBusType = _os.readInt(this.eBusType, 1, false);
        this.iType = _os.readInt(this.iType, 2, false);
        this.stock = _os.readStruct(cache_stock, 3, false);
        this.iStartDate = _os.readInt(this.iStartDate, 4, false);
        this.iEndDate = _os.readInt(this.iEndDate, 5, false);
        this.mode = _os.readInt(this.mode, 6, false);
        this.ePushFlag = _os.readInt(this.ePushFlag, 7, false);
        this.ePeriodType = _os.readInt(this.ePeriodType, 8, false);
        this.iWantNum = _os.readInt(this.iWantNum, 9, false);
        this.mapParams = _os.readMap(cache_mapParams, 10, false);
        // Passing the current value means that, on a new object, input that stops at tag 10 leaves
        // bRealTimeCalcAll false.
        this.bRealTimeCalcAll = _os.readBoolean(this.bRealTimeCalcAll, 11, false);

        this._jce_double_precision_ = _os.endRead();
    }


    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // stHeader, stock and mapParams are written only when non-null. The eight int fields and
        // the boolean are always written.
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eBusType, 1);
        _os.writeInt(this.iType, 2);
        if (null != this.stock) {
            _os.writeStruct(this.stock, 3);
        }
        _os.writeInt(this.iStartDate, 4);
        _os.writeInt(this.iEndDate, 5);
        _os.writeInt(this.mode, 6);
        _os.writeInt(this.ePushFlag, 7);
        _os.writeInt(this.ePeriodType, 8);
        _os.writeInt(this.iWantNum, 9);
        if (null != this.mapParams) {
            _os.writeMap( mapParams , 10);
        }
        _os.writeBoolean(this.bRealTimeCalcAll, 11);

        _os.endWrite();
    }


    /**
     * Keeps the caller's header, stock and map by reference, so edits to the map after
     * construction change what writeTo sends.
     */
    public RegStockIndexReq(IndexHeaderInfo stHeader, int eBusType, int iType, IndexStockInfo stock, int iStartDate, int iEndDate, int mode, int ePushFlag, int ePeriodType, int iWantNum, Map<String, Double> mapParams, boolean bRealTimeCalcAll) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.stock = stock;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.ePeriodType = ePeriodType;
        this.iWantNum = iWantNum;
        this.mapParams = mapParams;
        this.bRealTimeCalcAll = bRealTimeCalcAll;
    }

}
