/*
 * Pairs a market code with a stock code and encodes them as tags 0 and 1; RzrqDetailInfoReq nests
 * it at its tag 2.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票代码组合定义
 */
public final class StkCodeInfo extends JceStruct {

    //股票市场代码
    public int iSecMarPar = 0;

    //股票代码
    public String sStkCode = "";

    public StkCodeInfo() {
    }

    public StkCodeInfo(final int iSecMarPar, final String sStkCode) {
        this.iSecMarPar = iSecMarPar;
        this.sStkCode = sStkCode;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();

        this.iSecMarPar = _is.readInt(this.iSecMarPar, 0, false);

        this.sStkCode = _is.readString(1, false);

        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // As in the other structs, the precision saved by readFrom is restored first.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iSecMarPar, 0);

        // A null sStkCode drops tag 1, leaving only the market code in the encoded struct.
        if (null != this.sStkCode) {
            _os.writeString(this.sStkCode, 1);
        }
        _os.endWrite();
    }

}
