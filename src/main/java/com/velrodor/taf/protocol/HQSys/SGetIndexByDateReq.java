/*
 * Carries a many-field query and encodes or decodes it under tags 0 to 14. The fields are: request
 * types, a date range, a filter map, counts, period, sort settings, formula ids, one
 * market-and-code pair and a trade-day count. The static block builds one template for each nested
 * or container field, so readFrom can hand readStruct, readIntArray and readMap a sample of the
 * expected shape. readFrom and writeTo visit the fields in the same tag order, and a new field
 * needs the same new tag in both methods.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求
 */
public final class SGetIndexByDateReq extends JceStruct {
    static ClientInfo cache_stClientInfo;
    static int[] cache_eType;
    static Map<String, String> cache_mQueryCondition;
    static int cache_ePeriod;
    static int[] cache_vFormulaId;

    //客户端信息
    public ClientInfo stClientInfo = null;

    //请求类型
    public int[] eType = null;

    //开始时间
    public long uiStartDate = 0;

    //结束时间
    public long uiEndDate = 0;

    // 限定条件
    public Map<String, String> mQueryCondition = null;

    //返回数据的条数
    public int iNum = -1;

    //周期
    public int ePeriod = 0;

    //排序字段
    public String sSortField = "";

    /**
     * Sent under tag 8; readFrom passes its current value to readInt as the fallback argument.
     */
    public int iSortType = 0;

    /**
     * Starts at -1, as iNum does. Both are written on every call under tags 9 and 5, so a caller
     * that leaves them unset sends -1.
     */
    public int iQueryNum = -1;

    //公式ids
    public int[] vFormulaId = null;

    //数据类型
    public int iDataType = 0;

    /**
     * 股票市场
     */
    public short shtMarket = 0;

    /**
     * 股票代码
     */
    public String sCode = "";

    /**
     * 交易日数
     */
    public int iTradeDateNum = 0;

    public SGetIndexByDateReq() {
    }

    /**
     * Assigns all fifteen fields in tag order, 0 through 14. Arrays and the map are stored by
     * reference, not copied, so later changes to the passed eType, vFormulaId or mQueryCondition
     * show up in this object.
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

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.stClientInfo = _jd.readStruct(cache_stClientInfo, 0, false);
        // Tags 1 to 3, the type array and both dates, pass the true flag; every later tag passes
        // false.
        this.eType = _jd.readIntArray(cache_eType, 1, true);
        this.uiStartDate = _jd.readLong(this.uiStartDate, 2, true);
        this.uiEndDate = _jd.readLong(this.uiEndDate, 3, true);
        this.mQueryCondition = _jd.readMap(cache_mQueryCondition, 4, false);
        this.iNum = _jd.readInt(this.iNum, 5, false);
        this.ePeriod = _jd.readInt(this.ePeriod, 6, false);
        // The string reads at tags 7 and 13 take no fallback argument, so sSortField and sCode
        // become whatever readString returns, without consulting their current values.
        this.sSortField = _jd.readString(7, false);
        this.iSortType = _jd.readInt(this.iSortType, 8, false);
        this.iQueryNum = _jd.readInt(this.iQueryNum, 9, false);
        this.vFormulaId = _jd.readIntArray(cache_vFormulaId, 10, false);
        this.iDataType = _jd.readInt(this.iDataType, 11, false);
        this.shtMarket = _jd.readShort(this.shtMarket, 12, false);
        this.sCode = _jd.readString(13, false);
        this.iTradeDateNum = _jd.readInt(this.iTradeDateNum, 14, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.stClientInfo != null)
            _je.writeStruct(this.stClientInfo, 0);
        _je.writeIntArray(this.eType, 1);
        _je.writeLong(this.uiStartDate, 2);
        _je.writeLong(this.uiEndDate, 3);
        // Tags 0, 4, 7, 10 and 13 are skipped when their field is null. The primitive fields at
        // tags 2, 3, 5, 6, 8, 9, 11, 12 and 14 are written on every call, so their defaults of 0
        // or -1 go out unchanged.
        if (this.mQueryCondition != null)
            _je.writeMap(this.mQueryCondition, 4);
        _je.writeInt(this.iNum, 5);
        _je.writeInt(this.ePeriod, 6);
        if (this.sSortField != null)
            _je.writeString(this.sSortField, 7);
        _je.writeInt(this.iSortType, 8);
        _je.writeInt(this.iQueryNum, 9);
        if (this.vFormulaId != null)
            _je.writeIntArray(this.vFormulaId, 10);
        _je.writeInt(this.iDataType, 11);
        _je.writeShort(this.shtMarket, 12);
        if (this.sCode != null)
            _je.writeString(this.sCode, 13);
        _je.writeInt(this.iTradeDateNum, 14);
        _je.endWrite();
    }

    static {
        cache_stClientInfo = new ClientInfo();
        // One-element int arrays give readIntArray a sample for the arrays at tags 1 and 10.
        cache_eType = new int[1];
        cache_eType[0] = 0;
        cache_mQueryCondition = new HashMap<String, String>();
        // The one empty-keyed String entry gives readMap a sample for the map at tag 4.
        cache_mQueryCondition.put("", "");
        cache_ePeriod = 0;
        cache_vFormulaId = new int[1];
        cache_vFormulaId[0] = 0;
    }
}
