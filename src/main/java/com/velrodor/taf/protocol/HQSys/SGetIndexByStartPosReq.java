/*
 * Carries a request for a number of entries from a start position for one market and code, and
 * encodes or decodes it under tags 0 to 5. readFrom passes true for tags 1 to 3 and false for the
 * client info, the start position and the count. writeTo writes every field except a null client
 * info, and only the client info has a static decoding template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 定量查询请求
 */
public final class SGetIndexByStartPosReq extends JceStruct {
    static ClientInfo cache_stClientInfo;
    static int cache_eType = 0;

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
    public int iStartPos = 0;

    /**
     * 查询数目
     */
    public int iNum = 0;

    public SGetIndexByStartPosReq() {
    }

    /**
     * Stores the six arguments in tag order, 0 through 5, with no check on iStartPos or iNum.
     */
    public SGetIndexByStartPosReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, int iStartPos, int iNum) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iStartPos = iStartPos;
        this.iNum = iNum;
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
        // The start position and count pass false and give their current values, 0 on a fresh
        // object, as the fallback argument.
        this.iStartPos = _jd.readInt(this.iStartPos, 4, false);
        this.iNum = _jd.readInt(this.iNum, 5, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.stClientInfo != null)
            _je.writeStruct(this.stClientInfo, 0);
        _je.writeInt(this.eType, 1);
        _je.writeShort(this.shtMarket, 2);
        _je.writeString(this.sCode, 3);
        // Both are written on every call, so a caller that sets neither sends 0 for each.
        _je.writeInt(this.iStartPos, 4);
        _je.writeInt(this.iNum, 5);
        _je.endWrite();
    }

    static {
        cache_stClientInfo = new ClientInfo();
    }
}
