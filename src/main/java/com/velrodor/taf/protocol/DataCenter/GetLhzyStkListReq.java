/*
 * Holds a business ID, a date, two flags and a strategy type at tags 0 to 4. readFrom decodes them
 * in tag order, passing in each field's current value. writeTo emits the same tags and leaves out
 * sBusId only when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * bNeedBuySellList defaults to true and bNeedStkShortName to false when the no-arg constructor is
 * used.
 */
public final class GetLhzyStkListReq extends JceStruct {
    static int eStrategyTypeCache;

    /**
     * 业务ID
     */
    public String sBusId = "";
    public int iDate = 0;
    /**
     * 是否需要买卖列表
     */
    public boolean bNeedBuySellList = true;
    /**
     * 是否需要股票简称
     */
    public boolean bNeedStkShortName = false;
    /**
     * 策略类型
     */
    public int eStrategyType = 0;

    /**
     * 默认构造函数.
     */
    public GetLhzyStkListReq() {
    }

    /**
     * 带参构造函数.
     *
     * @param sBusId 业务id
     * @param iDate 日期
     * @param bNeedBuySellList 是否需要买卖列表标志
     * @param bNeedStkShortName 是否需要股票简称标志
     * @param eStrategyType 策略类型
     */
    public GetLhzyStkListReq(String sBusId, int iDate, boolean bNeedBuySellList, boolean bNeedStkShortName, int eStrategyType) {
        this.sBusId = sBusId;
        this.iDate = iDate;
        this.bNeedBuySellList = bNeedBuySellList;
        this.bNeedStkShortName = bNeedStkShortName;
        this.eStrategyType = eStrategyType;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.sBusId = _jce_d.readString(0, false);
        this.iDate = _jce_d.readInt(iDate, 1, false);
        this.bNeedBuySellList = _jce_d.readBoolean(bNeedBuySellList, 2, false);
        this.bNeedStkShortName = _jce_d.readBoolean(bNeedStkShortName, 3, false);
        // The strategy type is read and written as a plain int at tag 4; no limit on its values is
        // applied.
        this.eStrategyType = _jce_d.readInt(eStrategyType, 4, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        if (null != this.sBusId) {
            _jce_os.writeString(sBusId, 0);
        }
        _jce_os.writeInt(iDate, 1);
        _jce_os.writeBoolean(bNeedBuySellList, 2);
        _jce_os.writeBoolean(bNeedStkShortName, 3);
        // The write calls follow tags 0 to 4 in the same order that readFrom reads them.
        _jce_os.writeInt(eStrategyType, 4);
        _jce_os.endWrite();
    }
}
