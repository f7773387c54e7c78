/*
 * Carries a request that names one entry by a short market value, a code string and a formula id,
 * and encodes or decodes it under tags 0 to 4. writeTo and readFrom use the same tag for each
 * field, so changing a tag on one side alone breaks round trips. Only the client info has a static
 * decoding template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexBackTestDataReq extends JceStruct {
    static ClientInfo cache_stClientInfo;
    static int cache_eType = 0;

    public ClientInfo stClientInfo = null;

    public int eType = 0;

    public short shtMarket = 0;

    public String sCode = "";

    public int iFormulaId = 0;

    public SGetIndexBackTestDataReq() {
    }

    public SGetIndexBackTestDataReq(ClientInfo stClientInfo, int eType, short shtMarket, String sCode, int iFormulaId) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iFormulaId = iFormulaId;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        // eType, shtMarket and sCode pass the true flag; the client info and iFormulaId pass
        // false.
        this.stClientInfo = _jd.readStruct(cache_stClientInfo, 0, false);
        this.eType = _jd.readInt(this.eType, 1, true);
        this.shtMarket = _jd.readShort(this.shtMarket, 2, true);
        // Unlike the numeric reads, readString gets no fallback value, so sCode takes whatever the
        // decoder returns.
        this.sCode = _jd.readString(3, true);
        this.iFormulaId = _jd.readInt(this.iFormulaId, 4, false);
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
        // iFormulaId is written on every call, even though readFrom passes false for tag 4.
        _je.writeInt(this.iFormulaId, 4);
        _je.endWrite();
    }

    static {
        cache_stClientInfo = new ClientInfo();
    }
}
