/*
 * Carries a count-based request for one market and code: a start point, a count, shtTQ, a period
 * and a formula id, encoded and decoded under tags 0 to 8. readFrom passes true for tags 1 to 5
 * and false for tags 0 and 6 to 8. writeTo writes every tag except a null client info. Only
 * cache_stClientInfo is used as a decoding template, since the period is read as a plain int.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 区间查询请求
 */
public final class SGetIndexByIntervalReq extends JceStruct {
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
     * 起始点
     */
    public long uiStartNum = 0;

    /**
     * 查询数目
     */
    public int ushtNum = 0;

    /**
     * Starts at 1 rather than 0 and is written under tag 6 on every call, so a caller that never
     * sets it sends 1.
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

    public SGetIndexByIntervalReq() {
    }

    /**
     * Arguments follow tag order 0 to 8 and are stored as given, with no range checks.
     */
    public SGetIndexByIntervalReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, long uiStartNum, int ushtNum, short shtTQ, int ePeriod, int iFormulaId) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.uiStartNum = uiStartNum;
        this.ushtNum = ushtNum;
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
        this.sCode = _jd.readString(3, true);
        // uiStartNum is a Java long and ushtNum an int, so both go through the signed readLong and
        // readInt, and their values must fit those signed ranges.
        this.uiStartNum = _jd.readLong(this.uiStartNum, 4, true);
        this.ushtNum = _jd.readInt(this.ushtNum, 5, true);
        // Tags 6 to 8 pass false and hand the current field values, 1 for shtTQ on a fresh object,
        // as the fallback argument.
        this.shtTQ = _jd.readShort(this.shtTQ, 6, false);
        this.ePeriod = _jd.readInt(this.ePeriod, 7, false);
        this.iFormulaId = _jd.readInt(this.iFormulaId, 8, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        // The precision value captured by the last readFrom is restored before any field is
        // written.
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.stClientInfo != null)
            _je.writeStruct(this.stClientInfo, 0);
        _je.writeInt(this.eType, 1);
        _je.writeShort(this.shtMarket, 2);
        _je.writeString(this.sCode, 3);
        _je.writeLong(this.uiStartNum, 4);
        _je.writeInt(this.ushtNum, 5);
        _je.writeShort(this.shtTQ, 6);
        _je.writeInt(this.ePeriod, 7);
        _je.writeInt(this.iFormulaId, 8);
        _je.endWrite();
    }

    static {
        cache_stClientInfo = new ClientInfo();
    }
}
