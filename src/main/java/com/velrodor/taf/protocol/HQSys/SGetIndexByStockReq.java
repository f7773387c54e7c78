/*
 * Carries a date-range request for one market and code, with shtTQ, a period and a formula id, and
 * encodes or decodes it under tags 0 to 8. Its tag layout matches SGetIndexByIntervalReq except
 * that tags 4 and 5 hold a start and end date instead of a start point and count. readFrom passes
 * true for tags 1 to 5 and false for the rest. writeTo skips only a null client info, and the
 * client info is the only field with a static decoding template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求
 */
public final class SGetIndexByStockReq extends JceStruct {
    static ClientInfo cache_stClientInfo;
    static int cache_eType = 0;
    static int cache_ePeriod = 0;

    //客户端的一些基本信息
    public ClientInfo stClientInfo = null;

    /**
     * 请求类型
     */
    public int eType = 0;

    /**
     * 股票市场
     */
    public short shtMarket = 0;

    /**
     * 股票代码
     */
    public String sCode = "";

    /**
     * 开始时间
     */
    public long uiStartDate = 0;

    /**
     * 结束时间
     */
    public long uiEndDate = 0;

    /**
     * Starts at 1 rather than 0 and is written under tag 6 on every call, so an unset value goes
     * out as 1.
     */
    public short shtTQ = 1;

    /**
     * 周期类型
     */
    public int ePeriod = 0;

    /**
     * 公式id
     */
    public int iFormulaId = 0;

    public SGetIndexByStockReq() {
    }

    /**
     * Arguments follow tag order 0 to 8 and are stored as given.
     */
    public SGetIndexByStockReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, long uiStartDate, long uiEndDate, short shtTQ, int ePeriod, int iFormulaId) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.uiStartDate = uiStartDate;
        this.uiEndDate = uiEndDate;
        this.shtTQ = shtTQ;
        this.ePeriod = ePeriod;
        this.iFormulaId = iFormulaId;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.stClientInfo = _jd.readStruct(cache_stClientInfo, 0, false);
        this.eType = _jd.readInt(this.eType, 1, true);
        this.shtMarket = _jd.readShort(this.shtMarket, 2, true);
        // readString gets no fallback value, so sCode takes whatever the decoder returns.
        this.sCode = _jd.readString(3, true);
        // Both dates are longs read with the true flag; nothing here checks that uiStartDate is
        // not after uiEndDate.
        this.uiStartDate = _jd.readLong(this.uiStartDate, 4, true);
        this.uiEndDate = _jd.readLong(this.uiEndDate, 5, true);
        // Tags 6 to 8 pass false with the current field values as the fallback argument, which is
        // 1 for shtTQ on a fresh object.
        this.shtTQ = _jd.readShort(this.shtTQ, 6, false);
        this.ePeriod = _jd.readInt(this.ePeriod, 7, false);
        this.iFormulaId = _jd.readInt(this.iFormulaId, 8, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        // Only a null client info is skipped; tags 1 to 8 are written on every call, in the same
        // order readFrom reads them.
        if (this.stClientInfo != null)
            _je.writeStruct(this.stClientInfo, 0);
        _je.writeInt(this.eType, 1);
        _je.writeShort(this.shtMarket, 2);
        _je.writeString(this.sCode, 3);
        _je.writeLong(this.uiStartDate, 4);
        _je.writeLong(this.uiEndDate, 5);
        _je.writeShort(this.shtTQ, 6);
        _je.writeInt(this.ePeriod, 7);
        _je.writeInt(this.iFormulaId, 8);
        _je.endWrite();
    }

    static {
        cache_stClientInfo = new ClientInfo();
    }
}
