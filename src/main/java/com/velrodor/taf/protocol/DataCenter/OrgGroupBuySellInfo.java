/*
 * Carries buy, sell and trade amounts and a trade count under an organisation code and name, as a
 * tagged message with tags 0 to 9. Two nested structs, StkInfo at tag 2 and HqInfo at tag 8, are
 * decoded through static templates shared by all instances. readFrom and writeTo use matching
 * tags. writeTo skips any of the three strings or two structs that is null, while the int and four
 * doubles are always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrgGroupBuySellInfo extends JceStruct {
    static StkInfo cacheStkInfo = new StkInfo();
    static HqInfo cacheHq = new HqInfo();
    public String sOrgUniCode = "";
    public String sOrgChiName = "";
    public StkInfo stkInfo = null;
    public int iInfoTypeCode = 0;
    public double dBuyAmount = 0.0D;
    public double dSellAmount = 0.0D;
    public double dTradeAmount = 0.0D;
    /**
     * dTradeNum is a double on the wire at tag 7, not an int, so it is paired with readDouble and
     * writeDouble; changing its type means changing both calls.
     */
    public double dTradeNum = 0.0D;
    public HqInfo hq = null;
    public String sTradeDate = "";

    public OrgGroupBuySellInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        sOrgUniCode = jd.readString(0, false);
        sOrgChiName = jd.readString(1, false);
        stkInfo = jd.readStruct(cacheStkInfo, 2, false);
        iInfoTypeCode = jd.readInt(iInfoTypeCode, 3, false);
        dBuyAmount = jd.readDouble(dBuyAmount, 4, false);
        dSellAmount = jd.readDouble(dSellAmount, 5, false);
        dTradeAmount = jd.readDouble(dTradeAmount, 6, false);
        dTradeNum = jd.readDouble(dTradeNum, 7, false);
        // hq is read at tag 8, after the four doubles, using the static cacheHq as the pattern
        // passed to readStruct.
        hq = jd.readStruct(cacheHq, 8, false);
        sTradeDate = jd.readString(9, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        if (sOrgUniCode != null ) {
            jce.writeString(sOrgUniCode, 0);
        }
        if (sOrgChiName != null ) {
            jce.writeString(sOrgChiName, 1);
        }
        if (stkInfo != null ) {
            jce.writeStruct(stkInfo, 2);
        }
        jce.writeInt(iInfoTypeCode, 3);
        jce.writeDouble(dBuyAmount, 4);
        jce.writeDouble(dSellAmount, 5);
        jce.writeDouble(dTradeAmount, 6);
        jce.writeDouble(dTradeNum, 7);
        if (hq != null ) {
            jce.writeStruct(hq, 8);
        }
        if (sTradeDate != null ) {
            jce.writeString(sTradeDate, 9);
        }
        jce.endWrite();
    }

    public OrgGroupBuySellInfo(String sOrgUniCode, String sOrgChiName, StkInfo stkInfo, int iInfoTypeCode,
            double dBuyAmount, double dSellAmount, double dTradeAmount, double dTradeNum, HqInfo hq,
            String sTradeDate) {
        this.sOrgUniCode = sOrgUniCode;
        this.sOrgChiName = sOrgChiName;
        this.stkInfo = stkInfo;
        this.iInfoTypeCode = iInfoTypeCode;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dTradeAmount = dTradeAmount;
        this.dTradeNum = dTradeNum;
        this.hq = hq;
        this.sTradeDate = sTradeDate;
    }
}
