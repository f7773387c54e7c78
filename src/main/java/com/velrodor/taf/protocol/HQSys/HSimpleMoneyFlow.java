/*
 * Pair of money-flow numbers, a double at tag 0 and a float at tag 1. Both are read as optional,
 * with each field's current value passed as the default argument, and both are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSimpleMoneyFlow extends JceStruct {

    /**
     * 主力净买入额
     */
    public double fMainBuy = 0;
    /**
     * 主力净买入额所占比例
     */
    public float fMainRatio = 0;


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        this.fMainBuy = _is.readDouble(this.fMainBuy, 0, false);
        this.fMainRatio = _is.readFloat(this.fMainRatio, 1, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        _os.writeDouble(this.fMainBuy, 0);
        // The ratio is a float while the buy amount is a double; changing either type means
        // changing the read and write call for that tag together.
        _os.writeFloat(this.fMainRatio, 1);
        _os.endWrite();
    }

    public HSimpleMoneyFlow() {
    }

    public HSimpleMoneyFlow(double fMainBuy, float fMainRatio) {
        this.fMainBuy = fMainBuy;
        this.fMainRatio = fMainRatio;
    }
}
