/*
 * Holds extra valuation figures for one security, such as PE, dividend amounts and rates, and
 * earnings per share, along with three exchange rates. writeTo and readFrom move these values to
 * and from the tagged binary form in the same order, using tags 1 to 16.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 额外报表信息
 */
public final class SCWData_Extra extends JceStruct {

    public short shtMarket = 0; //TMarket
    public String sCode = ""; //证券
    public int iUpdateDate = 0; //更新日期
    /**
     * Tags 4 to 13 carry doubles, from dPE_Static through dTTMMGSY, in declaration order.
     */
    public double dPE_Static = 0; //静态PE
    public double dPE_TTM = 0; //滚动PE
    public double dDivide_TTM = 0; //滚动分红额
    public double dDivide_LFY = 0; //上一年分红额
    public double dDivideRate_TTM = 0; //滚动分红率
    public double dDivideRate_LFY = 0; //上一年分红率
    public double dFXGB = 0; //发行股本
    public double dJTMGSY = 0; //静态每股收益
    public double dDTMGSY = 0; //动态每股收益
    public double dTTMMGSY = 0; //滚动每股收益
    /**
     * The three exchange rates are floats at tags 14 to 16, encoded with writeFloat and readFloat
     * rather than the double calls.
     */
    public float fExchangeRateJT = 0; //静态汇率
    public float fExchangeRateDT = 0; //动态汇率
    public float fExchangeRateTTM = 0; //滚动汇率

    public SCWData_Extra() {
    }

    /**
     * Copies each argument into its field with no checks; a null sCode stays null.
     */
    public SCWData_Extra(short shtMarket, String sCode, int iUpdateDate, double dPE_Static, double dPE_TTM, double dDivide_TTM, double dDivide_LFY, double dDivideRate_TTM, double dDivideRate_LFY, double dFXGB, double dJTMGSY, double dDTMGSY, double dTTMMGSY, float fExchangeRateJT, float fExchangeRateDT, float fExchangeRateTTM) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iUpdateDate = iUpdateDate;
        this.dPE_Static = dPE_Static;
        this.dPE_TTM = dPE_TTM;
        this.dDivide_TTM = dDivide_TTM;
        this.dDivide_LFY = dDivide_LFY;
        this.dDivideRate_TTM = dDivideRate_TTM;
        this.dDivideRate_LFY = dDivideRate_LFY;
        this.dFXGB = dFXGB;
        this.dJTMGSY = dJTMGSY;
        this.dDTMGSY = dDTMGSY;
        this.dTTMMGSY = dTTMMGSY;
        this.fExchangeRateJT = fExchangeRateJT;
        this.fExchangeRateDT = fExchangeRateDT;
        this.fExchangeRateTTM = fExchangeRateTTM;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeTo(JceEncoder _os) {
        // Sets the precision on the encoder before the first tag, taking the value stored by the
        // last readFrom.
        _os.setDoublePrecision(_jce_double_precision_);
        // Tags are written in ascending order, 1 to 16, and readFrom must use the same numbers,
        // for example tag 5 for dPE_TTM on both sides.
        _os.writeShort(this.shtMarket, 1);
        // Written without a null check, unlike the optional strings in SCWData.
        _os.writeString(this.sCode, 2);
        _os.writeInt(this.iUpdateDate, 3);
        _os.writeDouble(this.dPE_Static, 4);
        _os.writeDouble(this.dPE_TTM, 5);
        _os.writeDouble(this.dDivide_TTM, 6);
        _os.writeDouble(this.dDivide_LFY, 7);
        _os.writeDouble(this.dDivideRate_TTM, 8);
        _os.writeDouble(this.dDivideRate_LFY, 9);
        _os.writeDouble(this.dFXGB, 10);
        _os.writeDouble(this.dJTMGSY, 11);
        _os.writeDouble(this.dDTMGSY, 12);
        _os.writeDouble(this.dTTMMGSY, 13);
        _os.writeFloat(this.fExchangeRateJT, 14);
        _os.writeFloat(this.fExchangeRateDT, 15);
        _os.writeFloat(this.fExchangeRateTTM, 16);
        _os.endWrite();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readFrom(JceDecoder _is) {
        // Opens the read; endRead at the end closes it and returns the precision that this object
        // keeps.
        _is.beginRead();

        // Tags 1 and 2 are read with the flag set to true; tags 3 to 16 pass false.
        this.shtMarket = _is.readShort(this.shtMarket, 1, true);
        // readString is given no current value, so sCode takes the decoder's result for tag 2
        // directly.
        this.sCode = _is.readString(2, true);
        this.iUpdateDate = _is.readInt(this.iUpdateDate, 3, false);
        this.dPE_Static = _is.readDouble(this.dPE_Static, 4, false);
        this.dPE_TTM = _is.readDouble(this.dPE_TTM, 5, false);
        this.dDivide_TTM = _is.readDouble(this.dDivide_TTM, 6, false);
        this.dDivide_LFY = _is.readDouble(this.dDivide_LFY, 7, false);
        this.dDivideRate_TTM = _is.readDouble(this.dDivideRate_TTM, 8, false);
        this.dDivideRate_LFY = _is.readDouble(this.dDivideRate_LFY, 9, false);
        this.dFXGB = _is.readDouble(this.dFXGB, 10, false);
        this.dJTMGSY = _is.readDouble(this.dJTMGSY, 11, false);
        this.dDTMGSY = _is.readDouble(this.dDTMGSY, 12, false);
        this.dTTMMGSY = _is.readDouble(this.dTTMMGSY, 13, false);
        this.fExchangeRateJT = _is.readFloat(this.fExchangeRateJT, 14, false);
        this.fExchangeRateDT = _is.readFloat(this.fExchangeRateDT, 15, false);
        this.fExchangeRateTTM = _is.readFloat(this.fExchangeRateTTM, 16, false);
        // Stores the precision so that writeTo can reuse it when this object is encoded again.
        _jce_double_precision_ = _is.endRead();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
