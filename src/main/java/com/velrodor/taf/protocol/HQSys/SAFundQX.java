/*
 * Holds two ints (iExDate, iOutExDate) and two doubles (dCashBt, dSplitRatio) under tags 1 to 4.
 * It copies them through the JCE encoder and decoder in the same order both ways.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SAFundQX extends JceStruct {
    public int iExDate = 0;
    public int iOutExDate = 0;
    public double dCashBt = 0.0;
    public double dSplitRatio = 0.0;

    public SAFundQX() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * The precision returned by endRead is kept, so a decoded instance writes dCashBt and
     * dSplitRatio back out under the same precision setting.
     */
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iExDate = _is.readInt(this.iExDate, 1, false);
        this.iOutExDate = _is.readInt(this.iOutExDate, 2, false);
        this.dCashBt = _is.readDouble(this.dCashBt, 3, false);
        this.dSplitRatio = _is.readDouble(this.dSplitRatio, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iExDate, 1);
        _os.writeInt(this.iOutExDate, 2);
        _os.writeDouble(this.dCashBt, 3);
        _os.writeDouble(this.dSplitRatio, 4);
        _os.endWrite();
    }

    /**
     * Assigns all four fields directly, and nothing checks the ints or dSplitRatio for range.
     */
    public SAFundQX(int iExDate, int iOutExDate, double dCashBt, double dSplitRatio) {
        this.iExDate = iExDate;
        this.iOutExDate = iOutExDate;
        this.dCashBt = dCashBt;
        this.dSplitRatio = dSplitRatio;
    }

}
