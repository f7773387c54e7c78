/*
 * Holds a business ID, a query date and two flags at tags 0 to 3. readFrom decodes them in tag
 * order and writeTo writes them back, skipping only a null sBusId.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * bNeedBuySellList starts as true and bNeedStkShortName as false. A request built with the no-arg
 * constructor therefore asks for the buy and sell list but not for short names unless changed.
 */
public final class GetLhbStkListReq extends JceStruct {
    /**
     * 业务ID
     */
    public String sBusId = "";
    /**
     * 查询日期
     */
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
     * 默认构造函数.
     */
    public GetLhbStkListReq() {
    }

    /**
     * 带参构造函数.
     *
     * @param sBusId 业务id
     * @param iDate 日期
     * @param bNeedBuySellList 是否需要买卖列表标志
     * @param bNeedStkShortName 是否需要股票简称标志
     */
    public GetLhbStkListReq(String sBusId, int iDate, boolean bNeedBuySellList, boolean bNeedStkShortName) {
        this.sBusId = sBusId;
        this.iDate = iDate;
        this.bNeedBuySellList = bNeedBuySellList;
        this.bNeedStkShortName = bNeedStkShortName;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.sBusId = _jce_d.readString(0, false);
        this.iDate = _jce_d.readInt(iDate, 1, false);
        // Each flag's current value is passed along with its tag; the calls stay in tag order 0 to
        // 3 to mirror writeTo.
        this.bNeedBuySellList = _jce_d.readBoolean(bNeedBuySellList, 2, false);
        this.bNeedStkShortName = _jce_d.readBoolean(bNeedStkShortName, 3, false);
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
        _jce_os.endWrite();
    }
}
