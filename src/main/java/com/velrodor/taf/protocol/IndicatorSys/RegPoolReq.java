/*
 * Request for a pool of indicator data, sent as a tagged JCE struct. writeTo emits fifteen fields
 * under tags 0 to 14, and readFrom reads them back under the same tags in the same ascending
 * order, so each field must keep one tag in both methods. The static cache_ objects are prototypes
 * the decoder uses for the nested header struct and the int array. The double-precision setting
 * that readFrom captures is handed back to the encoder by writeTo, so a decoded request re-encodes
 * with the same setting.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegPoolReq extends JceStruct {

    /**
     * Prototype for decoding the tag 0 header; readFrom passes it to readStruct.
     */
    static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();

    static int cache_eBusType = 0;

    static int cache_mode = 0;

    static int cache_ePushFlag = 0;

    static int cache_eDataType = 0;

    /**
     * One-element prototype array that gives readIntArray the element type for tag 10; the static
     * block sets its single slot to 0.
     */
    static int[] cache_vecSubType = new int[1];
    static {
        cache_vecSubType[0] = 0;
    }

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
     * 开始日期 yyyymmdd
     */
    public int iStartDate = 0;

    /**
     * 结束日期 yyyymmdd
     */
    public int iEndDate = 0;

    /**
     * 0：返回每次坱K数据 1：返回最新一交易日数据 2：全量返回 3：可查询多日数据，数据可以是非连续日期的数据，这种模式只由服务器主动推序 4：根据iDataType同时拉取多个子指标数据。这种方式数据按index-subtype，date-subtype有序排列，按值存储，要求填写
     * vecSubType
     */
    public int mode = 1;

    /**
     * 推送标记 0：不推 1：推送计算结果 2：只推当日数据
     */
    public int ePushFlag = 0;

    /**
     * 返回结果的开始位置
     */
    public int iStartPos = 0;

    /**
     * 当前要请求的数据数量 -1：返回所有数据
     */
    public int iWantNum = -1;

    /**
     * 指标查询返回值索引，用于获取子指标数据，如date1:index1-value1,date2:index2-value2，该参数必须填写
     */
    public int eDataType = 0;

    /**
     * 子指标索引列表,ebase~eend
     */
    public int[] vecSubType = null;

    /**
     * 分页起始位置
     */
    public int iSepPageStartPos = 0;

    /**
     * 分页查询数量
     */
    public int iSepPageWantNum = -1;

    /**
     * 排序字段
     */
    public String sSortField = "";

    /**
     * 排序类型：0为倒排，1为正序
     */
    public int iSortType = 0;

    public RegPoolReq() {
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }


    @Override
    public void readFrom(JceDecoder _os) {
        // beginRead opens the struct before any tag is read. The value endRead returns is stored
        // for the next writeTo.
        _os.beginRead();
        this.stHeader = _os.readStruct(cache_stHeader, 0, false);
        // Each int read passes the field's current value as the default. On a fresh object, a
        // missing tag leaves the initializer in place: mode stays 1 and iWantNum stays -1.
        this.eBusType = _os.readInt(this.eBusType, 1, false);
        this.iType = _os.readInt(this.iType, 2, false);
        this.iStartDate = _os.readInt(this.iStartDate, 3, false);
        this.iEndDate = _os.readInt(this.iEndDate, 4, false);
        this.mode = _os.readInt(this.mode, 5, false);
        this.ePushFlag = _os.readInt(this.ePushFlag, 6, false);
        this.iStartPos = _os.readInt(this.iStartPos, 7, false);
        this.iWantNum = _os.readInt(this.iWantNum, 8, false);
        this.eDataType = _os.readInt(this.eDataType, 9, false);
        this.vecSubType = _os.readIntArray( cache_vecSubType , 10, false);
        this.iSepPageStartPos = _os.readInt(this.iSepPageStartPos, 11, false);
        this.iSepPageWantNum = _os.readInt(this.iSepPageWantNum, 12, false);
        // Unlike the int reads, the string read gets no current value, so the "" initializer of
        // sSortField is not handed to the decoder.
        this.sSortField = _os.readString(13, false);
        this.iSortType = _os.readInt(this.iSortType, 14, false);

        this._jce_double_precision_ = _os.endRead();
    }


    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // Object fields are written only when non-null, while every int field is always written.
        // Output from this method can therefore lack tags 0, 10 and 13 but includes all the int
        // tags.
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.eBusType, 1);
        _os.writeInt(this.iType, 2);
        _os.writeInt(this.iStartDate, 3);
        _os.writeInt(this.iEndDate, 4);
        _os.writeInt(this.mode, 5);
        _os.writeInt(this.ePushFlag, 6);
        _os.writeInt(this.iStartPos, 7);
        _os.writeInt(this.iWantNum, 8);
        _os.writeInt(this.eDataType, 9);
        if (null != this.vecSubType) {
            _os.writeIntArray( vecSubType , 10);
        }
        _os.writeInt(this.iSepPageStartPos, 11);
        _os.writeInt(this.iSepPageWantNum, 12);
        if (null != this.sSortField) {
            _os.writeString(this.sSortField, 13);
        }
        _os.writeInt(this.iSortType, 14);

        _os.endWrite();
    }


    /**
     * Stores every argument as given, so the caller's header and vecSubType array are kept by
     * reference, not copied.
     */
    public RegPoolReq(IndexHeaderInfo stHeader, int eBusType, int iType, int iStartDate, int iEndDate, int mode, int ePushFlag, int iStartPos, int iWantNum, int eDataType, int[] vecSubType, int iSepPageStartPos, int iSepPageWantNum, String sSortField, int iSortType) {
        this.stHeader = stHeader;
        this.eBusType = eBusType;
        this.iType = iType;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
        this.iStartPos = iStartPos;
        this.iWantNum = iWantNum;
        this.eDataType = eDataType;
        this.vecSubType = vecSubType;
        this.iSepPageStartPos = iSepPageStartPos;
        this.iSepPageWantNum = iSepPageWantNum;
        this.sSortField = sSortField;
        this.iSortType = iSortType;
    }

}
