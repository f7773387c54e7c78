/*
 * Request naming one indicator and a list of stocks, encoded as a tagged JCE struct under tags 0
 * to 9. readFrom and writeTo use the same tag for each field in the same ascending order. The
 * static cache_ objects are the prototypes the decoder uses for the header struct and the stock
 * array, and the double-precision setting read in is reused on the next write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegStockIndexBatchReq extends JceStruct {

    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    static int cache_eBusType = 0;

    /**
     * One-element prototype whose IndexStockInfo element gives readArray the struct type for tag
     * 3.
     */
    static IndexStockInfo[] cache_vStock = new IndexStockInfo[1];
    static {
        cache_vStock[0] = new IndexStockInfo();
    }

    static int cache_mode = 0;

    static int cache_ePushFlag = 0;

    static int cache_ePeriodType = 0;

    /**
     * Left null by the no-argument constructor, in which case writeTo skips tag 0; vStock at tag 3
     * is handled the same way.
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
     * 股票列表
     */
    public IndexStockInfo[] vStock = null;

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
     * 服务推送标志: 0 不推送；1: 最新一日计算完成时推送； 2: 交易中实时推送; 默认1 这个标志只供推送模式的请求使用
     */
    public int ePushFlag = 0;

    /**
     * 周期类型，默认为日周期
     */
    public int ePeriodType = 7;

    /**
     * 返回结果数,可废弃
     */
    public int iWantNum = -1;

    public RegStockIndexBatchReq() {
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }


    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.stHeader = _os.readStruct(cache_stHeader, 0, false);
        this.eBusType = _os.readInt(this.eBusType, 1, false);
        this.iType = _os.readInt(this.iType, 2, false);
        this.vStock = _os.readArray( cache_vStock , 3, false);
        this.iStartDate = _os.readInt(this.iStartDate, 4, false);
        this.iEndDate = _os.readInt(this.iEndDate, 5, false);
        this.mode = _os.readInt(this.mode, 6, false);
        this.ePushFlag = _os.readInt(this.ePushFlag, 7, false);
        // The initializer 7 is passed as the default here, so a fresh object decoded from input
        // without tag 8 keeps 7.
        this.ePeriodType = _os.readInt(this.ePeriodType, 8, false);
        this.iWantNum = _os.readInt(this.iWantNum, 9, false);

        this._jce_double_precision_ = _os.endRead();
    }


    @Override
    public void writeTo(JceEncoder _os) {
        // Re-applies the precision setting captured by the last readFrom before any field is
        // written.
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eBusType, 1);
        _os.writeInt(this.iType, 2);
        if (null != this.vStock) {
            _os.writeArray( vStock , 3);
        }
        _os.writeInt(this.iStartDate, 4);
        _os.writeInt(this.iEndDate, 5);
        _os.writeInt(this.mode, 6);
        _os.writeInt(this.ePushFlag, 7);
        _os.writeInt(this.ePeriodType, 8);
        _os.writeInt(this.iWantNum, 9);

        _os.endWrite();
    }


    /**
     * Keeps the given header and stock array by reference rather than copying them.
     */
    public RegStockIndexBatchReq(IndexHeaderInfo stHeader, int eBusType, int iType, IndexStockInfo[] vStock, int iStartDate, int iEndDate, int mode, int ePushFlag, int ePeriodType, int iWantNum) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.vStock = vStock;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.ePeriodType = ePeriodType;
        this.iWantNum = iWantNum;
    }

}
