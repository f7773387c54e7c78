/*
 * Query for indicator data over a date range, encoded as a JCE struct with fields under tags 0 to
 * 14. Tags 1 to 3 hold the indicator IDs and the start and end dates. They are read with the
 * required flag set and are written unconditionally, while every other tag is read as optional.
 * The static block prepares the prototypes readFrom needs for the two int arrays and the string
 * map, and the double-precision setting read in is reused on the next write.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.protocol.HQSys.ClientInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 指标数据，新增系列
 */
public final class SGetIndexByDateReq extends JceStruct {

    static ClientInfo cache_stClientInfo = new ClientInfo();

    /**
     * One-element prototype for the required eType array at tag 1; the static block sets its slot
     * to 0.
     */
    static int[] cache_eType = new int[1];

    static Map<String, String> cache_mQueryCondition;
    static int[] cache_vFormulaId;
    static {
        cache_eType[0] = 0;
        // Builds the String-to-String prototype map that readMap uses for tag 4.
        if (cache_mQueryCondition == null) {
            cache_mQueryCondition = new HashMap<String, String>();
            cache_mQueryCondition.put("", "");
        }

        // Second int-array prototype, used for the optional formula ID list at tag 10.
        cache_vFormulaId = new int[1];
        cache_vFormulaId[0] = 0;
    }

    /**
     * 客户端上下文信息
     */
    public ClientInfo stClientInfo = null;

    /**
     * 指标ID
     */
    public int[] eType = null;

    /**
     * 开始日期yyyymmdd
     */
    public long uiStartDate = 0L;
    /**
     * 结束日期yyyymmdd
     */
    public long uiEndDate = 0L;

    /**
     * 查询条件，key用value1,value2区分不同查询条件，value为具体下限偏移值
     */
    public Map<String, String> mQueryCondition = null;

    /**
     * 查询返回的记录数，-1为全部,若指定iQueryNum则失效
     */
    public int iNum = -1;

    /**
     * 查询记录的周期类型,具体EPeriod定义
     */
    public int ePeriod = 0;

    /**
     * 排序字段，具体见自定义列配置QueryFieldName
     */
    public String sSortField = "";

    /**
     * 排序类型：0为倒排，1为正序
     */
    public int iSortType = 0;

    /**
     * 查询返回的记录数，指定iNum时则失效
     */
    public int iQueryNum = -1;

    /**
     * formulaid使用数组，最多支持八个组合,formulaid 9999表示股票基本属性数据，如市值、PE、流通股本等。其他数据具体配置都放在公式指标定义表中
     */
    public int[] vFormulaId = null;

    /**
     * 指标返回值类型，仅当Formulaid输入一个时有效，多个时不生效,其他模式参考 GetIndexByIntervalNewReq中iDataType字段
     */
    public int iDataType = 0;

    /**
     * 这个字段在查询维度为Formulaid/eType时可不填,市场定义及取值参考如下：<br/>
     * <table>
     * <tr>
     * <td>USMARKET = 'USMARKET'</td>
     * <td>--美股市场</td>
     * </tr>
     * <tr>
     * <td>HKMARKET = 'HKMARKET'</td>
     * <td>--港股市场</td>
     * </tr>
     * <tr>
     * <td>AMARKET = 'AMARKET'</td>
     * <td>--A股市场</td>
     * </tr>
     * </table>
     */
    public short shtMarket = 0;

    /**
     * 股票code
     */
    public String sCode = "";

    /**
     * 查询最大的天数
     */
    public int iTradeDateNum = 0;

    public SGetIndexByDateReq() {
    }

    @Override
    public void display(StringBuilder sb, int l) {

    }


    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.stClientInfo = _os.readStruct(cache_stClientInfo, 0, false);
        // The third argument true marks tags 1 to 3 as required, matching writeTo, which always
        // emits them; the remaining reads pass false.
        this.eType = _os.readIntArray( cache_eType , 1, true);
        // The dates use readLong and writeLong, so tags 2 and 3 carry longs, unlike the int dates
        // in RegPoolReq.
        this.uiStartDate = _os.readLong(this.uiStartDate, 2, true);
        this.uiEndDate = _os.readLong(this.uiEndDate, 3, true);
        this.mQueryCondition = _os.readMap(cache_mQueryCondition,  4, false);
        this.iNum = _os.readInt(this.iNum, 5, false);
        this.ePeriod = _os.readInt(this.ePeriod, 6, false);
        this.sSortField = _os.readString(7, false);
        this.iSortType = _os.readInt(this.iSortType, 8, false);
        // iNum at tag 5 and iQueryNum at tag 9 are decoded independently, and both default to -1
        // on a fresh object; this class does not choose between them.
        this.iQueryNum = _os.readInt(this.iQueryNum, 9, false);
        this.vFormulaId = _os.readIntArray( cache_vFormulaId , 10, false);
        this.iDataType = _os.readInt(this.iDataType, 11, false);
        this.shtMarket = _os.readShort(this.shtMarket, 12, false);
        this.sCode = _os.readString(13, false);
        this.iTradeDateNum = _os.readInt(this.iTradeDateNum, 14, false);

        this._jce_double_precision_ = _os.endRead();
    }


    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        // stClientInfo, mQueryCondition, sSortField, vFormulaId and sCode are each skipped when
        // null, so their tags may be absent from the output.
        if (null != this.stClientInfo) {
            _os.writeStruct(this.stClientInfo, 0);
        }
        // eType is written with no null check, and the no-argument constructor leaves it null, so
        // callers set it before encoding.
        _os.writeIntArray( eType , 1);
        _os.writeLong(this.uiStartDate, 2);
        _os.writeLong(this.uiEndDate, 3);
        if (null != this.mQueryCondition) {
            _os.writeMap( mQueryCondition, 4);
        }
        _os.writeInt(this.iNum, 5);
        _os.writeInt(this.ePeriod, 6);
        if (null != this.sSortField) {
            _os.writeString(this.sSortField, 7);
        }
        _os.writeInt(this.iSortType, 8);
        _os.writeInt(this.iQueryNum, 9);
        if (null != this.vFormulaId) {
            _os.writeIntArray( vFormulaId , 10);
        }
        _os.writeInt(this.iDataType, 11);
        _os.writeShort(this.shtMarket, 12);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 13);
        }
        _os.writeInt(this.iTradeDateNum, 14);

        _os.endWrite();
    }


    /**
     * Assigns every argument directly, keeping the caller's arrays and map by reference.
     */
    public SGetIndexByDateReq(ClientInfo stClientInfo, int[] eType, long uiStartDate, long uiEndDate, Map<String, String> mQueryCondition, int iNum, int ePeriod, String sSortField, int iSortType, int iQueryNum, int[] vFormulaId, int iDataType, short shtMarket, String sCode, int iTradeDateNum) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.uiStartDate = uiStartDate;
        this.uiEndDate = uiEndDate;
        this.mQueryCondition = mQueryCondition;
        this.iNum = iNum;
        this.ePeriod = ePeriod;
        this.sSortField = sSortField;
        this.iSortType = iSortType;
        this.iQueryNum = iQueryNum;
        this.vFormulaId = vFormulaId;
        this.iDataType = iDataType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iTradeDateNum = iTradeDateNum;
    }

}
