/*
 * Carries two doubles, mainFund at tag 0 and northFund at tag 1, as a JCE response struct. Both
 * are always written, and readFrom keeps each field's current value when its tag is missing.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetFundDataRsp extends JceStruct {
    public double mainFund;
    public double northFund;

    public GetFundDataRsp() {
        this.mainFund = 0.0D;
        this.northFund = 0.0D;
    }

    public GetFundDataRsp(double mainFund, double northFund) {
        this.mainFund = mainFund;
        this.northFund = northFund;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.mainFund = _is.readDouble(this.mainFund, 0, false);
        this.northFund = _is.readDouble(this.northFund, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision captured by endRead in readFrom is applied before both writeDouble calls,
        // so a decoded and re-encoded object keeps the same double encoding.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.mainFund, 0);
        _os.writeDouble(this.northFund, 1);
        _os.endWrite();
    }
}
