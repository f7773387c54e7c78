/*
 * Carries one security's financial report snapshot (share counts, per-share figures, ratios,
 * income and balance-sheet amounts, industry and dividend values) and converts it to and from a
 * tagged binary form. writeTo and readFrom walk the same fields in the same ascending tag order, 1
 * to 59. The precision value that readFrom stores is the same one writeTo later hands back to the
 * encoder. A decoded object can therefore be encoded again with the precision it arrived with.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 报表数据
 */
public final class SCWData extends JceStruct {

    /**
     * Tag 1, one of only two fields that readFrom flags as required; the other is sCode at tag 2.
     */
    public short shtMarket = 0; //TMarket
    public String sCode = ""; //证券代码
    public int iUpdateDate = 0; //更新日期
    public int iIPODate = 0; //上市日期
    public double dZGB = 0; //总股本(股)
    public double dLTGB = 0; //流通股(股)
    public double dBShare = 0; //B股(股)
    public double dHShare = 0; //H股(股)
    public double dPerCapitaHold = 0; //户均持股数
    public double dMGSY = 0; //每股收益
    public double dMGJZC = 0; //每股净资产
    public double dTZMGJZC = 0; //调整后每股净资产
    public double dMGGJJ = 0; //每股公积金
    public double dMGWFPLR = 0; //每股未分配利润
    public double dYYSRTB = 0; //营收收入同比
    public double dJLRTB = 0; //净利润同比
    public double dJZCSYL = 0; //净资产收益率
    public double dJLL = 0; //净利率
    public double dYYLRL = 0; //营业利润率
    public double dXSMLL = 0; //销售毛利率
    public double dLDBL = 0; //流动比率
    public double dZCFZBL = 0; //资产负债比率
    public double dGDQYB = 0; //股东权益比
    public double dYYSR = 0; //营业收入(万元)
    public double dYYCB = 0; //营业成本(万元)
    public double dTZSY = 0; //投资收益(万元)
    public double dYYLR = 0; //营业利润(万元)
    public double dYYWSZ = 0; //营业外收支(万元)
    public double dLRZE = 0; //利润总额(万元)
    public double dJLR = 0; //净利润(万元)
    public double dZZC = 0; //总资产(万元)
    public double dLDZC = 0; //流动资产(万元)
    public double dGDZC = 0; //固定资产(万元)
    public double dWXZC = 0; //无形资产(万元)
    public double dCQGQTZ = 0; //长期股权投资(万元)
    public double dZFZ = 0; //总负债(万元)
    public double dLDFZ = 0; //流动负债(万元)
    public double dCQFZ = 0; //长期负债(万元)
    public double dJZC = 0; //净资产(万元)
    public double dZBGJJ = 0; //资本公积(万元)
    public double dWFPLR = 0; //未分配利润(万元)
    /**
     * Encoded with writeLong and readLong at tag 42, unlike the surrounding double fields.
     */
    public long lBGQ = 0; //报告期
    /**
     * May be null; writeTo checks it and leaves tag 43 out of the stream when it is.
     */
    public String sSSHY = ""; //所属行业
    public double dFXJ = 0; //发行价格
    public long lVer = 0; //版本
    public double dMGSYDT = 0; //动态每股收益
    public double dMGJZCDT = 0; //动态每股净资产
    public double dYYSRZZL = 0; //营收收入增长率
    public double dJLRZZL = 0; //净利润增长率
    /**
     * May be null; writeTo checks it and leaves tag 50 out of the stream when it is.
     */
    public String sSSHYCode = ""; //所属行业代码
    public double dZCZB = 0; //资产周转率
    /**
     * Its tag is 53, not 52: tag 52 is never written or read, so the numbering jumps from dZCZB at
     * 51 straight to this field.
     */
    public double dCASH_DVD_TTM = 0; //滚动现金分红
    public double dCASH_DVD_LFY = 0; //上一年现金红利
    public double dJTMGSY = 0; //静态每股收益
    public double dTTMMGSY = 0; //滚动每股收益(TTM)
    public double dFXGB = 0; //发行股本
    public double dSecurityZGB = 0; //证券总股本
    public double dExchangeRMBRate = 0; //人民币汇率

    /**
     * Leaves every field at its declared default, zero for numbers and empty strings for text, so
     * a fresh object's current values are what readFrom passes to the numeric reads.
     */
    public SCWData() {
    }

    /**
     * Copies each argument into the field of the same name with no checks. Strings passed as null
     * stay null, and writeTo skips only sSSHY and sSSHYCode when they are null.
     */
    public SCWData(short shtMarket, String sCode, int iUpdateDate, int iIPODate, double dZGB, double dLTGB, double dBShare, double dHShare, double dPerCapitaHold, double dMGSY, double dMGJZC, double dTZMGJZC, double dMGGJJ, double dMGWFPLR, double dYYSRTB, double dJLRTB, double dJZCSYL, double dJLL, double dYYLRL, double dXSMLL, double dLDBL, double dZCFZBL, double dGDQYB, double dYYSR, double dYYCB, double dTZSY, double dYYLR, double dYYWSZ, double dLRZE, double dJLR, double dZZC, double dLDZC, double dGDZC, double dWXZC, double dCQGQTZ, double dZFZ, double dLDFZ, double dCQFZ, double dJZC, double dZBGJJ, double dWFPLR, long lBGQ, String sSSHY, double dFXJ, long lVer, double dMGSYDT, double dMGJZCDT, double dYYSRZZL, double dJLRZZL, String sSSHYCode, double dZCZB, double dCASH_DVD_TTM, double dCASH_DVD_LFY, double dJTMGSY, double dTTMMGSY, double dFXGB, double dSecurityZGB, double dExchangeRMBRate) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iUpdateDate = iUpdateDate;
        this.iIPODate = iIPODate;
        this.dZGB = dZGB;
        this.dLTGB = dLTGB;
        this.dBShare = dBShare;
        this.dHShare = dHShare;
        this.dPerCapitaHold = dPerCapitaHold;
        this.dMGSY = dMGSY;
        this.dMGJZC = dMGJZC;
        this.dTZMGJZC = dTZMGJZC;
        this.dMGGJJ = dMGGJJ;
        this.dMGWFPLR = dMGWFPLR;
        this.dYYSRTB = dYYSRTB;
        this.dJLRTB = dJLRTB;
        this.dJZCSYL = dJZCSYL;
        this.dJLL = dJLL;
        this.dYYLRL = dYYLRL;
        this.dXSMLL = dXSMLL;
        this.dLDBL = dLDBL;
        this.dZCFZBL = dZCFZBL;
        this.dGDQYB = dGDQYB;
        this.dYYSR = dYYSR;
        this.dYYCB = dYYCB;
        this.dTZSY = dTZSY;
        this.dYYLR = dYYLR;
        this.dYYWSZ = dYYWSZ;
        this.dLRZE = dLRZE;
        this.dJLR = dJLR;
        this.dZZC = dZZC;
        this.dLDZC = dLDZC;
        this.dGDZC = dGDZC;
        this.dWXZC = dWXZC;
        this.dCQGQTZ = dCQGQTZ;
        this.dZFZ = dZFZ;
        this.dLDFZ = dLDFZ;
        this.dCQFZ = dCQFZ;
        this.dJZC = dJZC;
        this.dZBGJJ = dZBGJJ;
        this.dWFPLR = dWFPLR;
        this.lBGQ = lBGQ;
        this.sSSHY = sSSHY;
        this.dFXJ = dFXJ;
        this.lVer = lVer;
        this.dMGSYDT = dMGSYDT;
        this.dMGJZCDT = dMGJZCDT;
        this.dYYSRZZL = dYYSRZZL;
        this.dJLRZZL = dJLRZZL;
        this.sSSHYCode = sSSHYCode;
        this.dZCZB = dZCZB;
        this.dCASH_DVD_TTM = dCASH_DVD_TTM;
        this.dCASH_DVD_LFY = dCASH_DVD_LFY;
        this.dJTMGSY = dJTMGSY;
        this.dTTMMGSY = dTTMMGSY;
        this.dFXGB = dFXGB;
        this.dSecurityZGB = dSecurityZGB;
        this.dExchangeRMBRate = dExchangeRMBRate;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(JceEncoder _os) {
        // Runs before any field is written, so the precision captured by the last readFrom on this
        // object, or the inherited value if none, is in place for the whole struct.
        _os.setDoublePrecision(_jce_double_precision_);
        // Each value is identified only by its tag number, so the tags here must match readFrom
        // exactly; for example, tag 30 always carries dJLR on both sides.
        _os.writeShort(this.shtMarket, 1);
        // Unlike sSSHY and sSSHYCode further down, sCode is written with no null check.
        _os.writeString(this.sCode, 2);
        _os.writeInt(this.iUpdateDate, 3);
        _os.writeInt(this.iIPODate, 4);
        _os.writeDouble(this.dZGB, 5);
        _os.writeDouble(this.dLTGB, 6);
        _os.writeDouble(this.dBShare, 7);
        _os.writeDouble(this.dHShare, 8);
        _os.writeDouble(this.dPerCapitaHold, 9);
        _os.writeDouble(this.dMGSY, 10);
        _os.writeDouble(this.dMGJZC, 11);
        _os.writeDouble(this.dTZMGJZC, 12);
        _os.writeDouble(this.dMGGJJ, 13);
        _os.writeDouble(this.dMGWFPLR, 14);
        _os.writeDouble(this.dYYSRTB, 15);
        _os.writeDouble(this.dJLRTB, 16);
        _os.writeDouble(this.dJZCSYL, 17);
        _os.writeDouble(this.dJLL, 18);
        _os.writeDouble(this.dYYLRL, 19);
        _os.writeDouble(this.dXSMLL, 20);
        _os.writeDouble(this.dLDBL, 21);
        _os.writeDouble(this.dZCFZBL, 22);
        _os.writeDouble(this.dGDQYB, 23);
        _os.writeDouble(this.dYYSR, 24);
        _os.writeDouble(this.dYYCB, 25);
        _os.writeDouble(this.dTZSY, 26);
        _os.writeDouble(this.dYYLR, 27);
        _os.writeDouble(this.dYYWSZ, 28);
        _os.writeDouble(this.dLRZE, 29);
        _os.writeDouble(this.dJLR, 30);
        _os.writeDouble(this.dZZC, 31);
        _os.writeDouble(this.dLDZC, 32);
        _os.writeDouble(this.dGDZC, 33);
        _os.writeDouble(this.dWXZC, 34);
        _os.writeDouble(this.dCQGQTZ, 35);
        _os.writeDouble(this.dZFZ, 36);
        _os.writeDouble(this.dLDFZ, 37);
        _os.writeDouble(this.dCQFZ, 38);
        _os.writeDouble(this.dJZC, 39);
        _os.writeDouble(this.dZBGJJ, 40);
        _os.writeDouble(this.dWFPLR, 41);
        // lBGQ and lVer (tag 45) are the only long values in the struct and are written with
        // writeLong.
        _os.writeLong(this.lBGQ, 42);
        // With this check, tag 43 is absent from the output when sSSHY is null, while every other
        // field is still written.
        if (null != this.sSSHY) {
            _os.writeString(this.sSSHY, 43);
        }
        _os.writeDouble(this.dFXJ, 44);
        _os.writeLong(this.lVer, 45);
        _os.writeDouble(this.dMGSYDT, 46);
        _os.writeDouble(this.dMGJZCDT, 47);
        _os.writeDouble(this.dYYSRZZL, 48);
        _os.writeDouble(this.dJLRZZL, 49);
        // The same null check as for sSSHY, applied to tag 50.
        if (null != this.sSSHYCode) {
            _os.writeString(this.sSSHYCode, 50);
        }
        _os.writeDouble(this.dZCZB, 51);
        // The tag jumps from 51 to 53 here, matching the skipped 52 in readFrom.
        _os.writeDouble(this.dCASH_DVD_TTM, 53);
        _os.writeDouble(this.dCASH_DVD_LFY, 54);
        _os.writeDouble(this.dJTMGSY, 55);
        _os.writeDouble(this.dTTMMGSY, 56);
        _os.writeDouble(this.dFXGB, 57);
        _os.writeDouble(this.dSecurityZGB, 58);
        _os.writeDouble(this.dExchangeRMBRate, 59);
        // Closes the struct after the last tag, 59, following the setDoublePrecision call that
        // opened it.
        _os.endWrite();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readFrom(JceDecoder _is) {
        // Must come before any field read; it pairs with endRead at the end of the method.
        _is.beginRead();

        // Only tags 1 and 2 are read with the flag set to true; every later field passes false.
        this.shtMarket = _is.readShort(this.shtMarket, 1, true);
        // readString takes no current value, unlike the numeric reads, so sCode is replaced
        // outright by what the decoder returns for tag 2.
        this.sCode = _is.readString(2, true);
        // Numeric reads pass the field's current value together with the tag, so each field here
        // is assigned from a call that is given its existing value.
        this.iUpdateDate = _is.readInt(this.iUpdateDate, 3, false);
        this.iIPODate = _is.readInt(this.iIPODate, 4, false);
        this.dZGB = _is.readDouble(this.dZGB, 5, false);
        this.dLTGB = _is.readDouble(this.dLTGB, 6, false);
        this.dBShare = _is.readDouble(this.dBShare, 7, false);
        this.dHShare = _is.readDouble(this.dHShare, 8, false);
        this.dPerCapitaHold = _is.readDouble(this.dPerCapitaHold, 9, false);
        this.dMGSY = _is.readDouble(this.dMGSY, 10, false);
        this.dMGJZC = _is.readDouble(this.dMGJZC, 11, false);
        this.dTZMGJZC = _is.readDouble(this.dTZMGJZC, 12, false);
        this.dMGGJJ = _is.readDouble(this.dMGGJJ, 13, false);
        this.dMGWFPLR = _is.readDouble(this.dMGWFPLR, 14, false);
        this.dYYSRTB = _is.readDouble(this.dYYSRTB, 15, false);
        this.dJLRTB = _is.readDouble(this.dJLRTB, 16, false);
        this.dJZCSYL = _is.readDouble(this.dJZCSYL, 17, false);
        this.dJLL = _is.readDouble(this.dJLL, 18, false);
        this.dYYLRL = _is.readDouble(this.dYYLRL, 19, false);
        this.dXSMLL = _is.readDouble(this.dXSMLL, 20, false);
        this.dLDBL = _is.readDouble(this.dLDBL, 21, false);
        this.dZCFZBL = _is.readDouble(this.dZCFZBL, 22, false);
        this.dGDQYB = _is.readDouble(this.dGDQYB, 23, false);
        this.dYYSR = _is.readDouble(this.dYYSR, 24, false);
        this.dYYCB = _is.readDouble(this.dYYCB, 25, false);
        this.dTZSY = _is.readDouble(this.dTZSY, 26, false);
        this.dYYLR = _is.readDouble(this.dYYLR, 27, false);
        this.dYYWSZ = _is.readDouble(this.dYYWSZ, 28, false);
        this.dLRZE = _is.readDouble(this.dLRZE, 29, false);
        this.dJLR = _is.readDouble(this.dJLR, 30, false);
        this.dZZC = _is.readDouble(this.dZZC, 31, false);
        this.dLDZC = _is.readDouble(this.dLDZC, 32, false);
        this.dGDZC = _is.readDouble(this.dGDZC, 33, false);
        this.dWXZC = _is.readDouble(this.dWXZC, 34, false);
        this.dCQGQTZ = _is.readDouble(this.dCQGQTZ, 35, false);
        this.dZFZ = _is.readDouble(this.dZFZ, 36, false);
        this.dLDFZ = _is.readDouble(this.dLDFZ, 37, false);
        this.dCQFZ = _is.readDouble(this.dCQFZ, 38, false);
        this.dJZC = _is.readDouble(this.dJZC, 39, false);
        this.dZBGJJ = _is.readDouble(this.dZBGJJ, 40, false);
        this.dWFPLR = _is.readDouble(this.dWFPLR, 41, false);
        this.lBGQ = _is.readLong(this.lBGQ, 42, false);
        // Like sCode, sSSHY takes whatever readString returns for tag 43, a tag that writeTo
        // leaves out when sSSHY is null.
        this.sSSHY = _is.readString(43, false);
        this.dFXJ = _is.readDouble(this.dFXJ, 44, false);
        this.lVer = _is.readLong(this.lVer, 45, false);
        this.dMGSYDT = _is.readDouble(this.dMGSYDT, 46, false);
        this.dMGJZCDT = _is.readDouble(this.dMGJZCDT, 47, false);
        this.dYYSRZZL = _is.readDouble(this.dYYSRZZL, 48, false);
        this.dJLRZZL = _is.readDouble(this.dJLRZZL, 49, false);
        // Tag 50 is read the same way as tag 43, without a current value.
        this.sSSHYCode = _is.readString(50, false);
        this.dZCZB = _is.readDouble(this.dZCZB, 51, false);
        // Tag 53 follows 51 directly here, as it does in writeTo.
        this.dCASH_DVD_TTM = _is.readDouble(this.dCASH_DVD_TTM, 53, false);
        this.dCASH_DVD_LFY = _is.readDouble(this.dCASH_DVD_LFY, 54, false);
        this.dJTMGSY = _is.readDouble(this.dJTMGSY, 55, false);
        this.dTTMMGSY = _is.readDouble(this.dTTMMGSY, 56, false);
        this.dFXGB = _is.readDouble(this.dFXGB, 57, false);
        this.dSecurityZGB = _is.readDouble(this.dSecurityZGB, 58, false);
        this.dExchangeRMBRate = _is.readDouble(this.dExchangeRMBRate, 59, false);
        // Keeps the precision that endRead returns, so a later writeTo on this object passes it
        // back to the encoder.
        _jce_double_precision_ = _is.endRead();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
