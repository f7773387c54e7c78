/*
 * Carries one record of three ints, a string and a RiskStock array through a JceEncoder and
 * JceDecoder, with each field bound to a fixed tag from 0 to 4. readFrom and writeTo must use the
 * same tag for each field. writeTo restores the double-precision setting that readFrom saved from
 * endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RiskTip extends JceStruct {
    public int iType = 0;
    public String sTaskName = "";
    public int iSmSwitch = 0;
    public int iJySwitch = 0;
    public RiskStock[] riskStock = null;

    public RiskTip() {
    }

    public RiskTip(int iType, String sTaskName, int iSmSwitch, int iJySwitch, RiskStock[] riskStock) {
        this.iType = iType;
        this.sTaskName = sTaskName;
        this.iSmSwitch = iSmSwitch;
        this.iJySwitch = iJySwitch;
        this.riskStock = riskStock;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iType = _is.readInt(this.iType, 0, false);
        this.sTaskName = _is.readString(1, false);
        this.iSmSwitch = _is.readInt(this.iSmSwitch, 2, false);
        this.iJySwitch = _is.readInt(this.iJySwitch, 3, false);
        this.riskStock = _is.readArray(cache_riskStock, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iType, 0);
        String str = this.sTaskName;
        if (str != null) {
            _os.writeString(str, 1);
        }
        _os.writeInt(this.iSmSwitch, 2);
        _os.writeInt(this.iJySwitch, 3);
        RiskStock[] stocks = this.riskStock;
        // A null array or string is skipped, which leaves its tag absent from the output, while
        // the three ints are always written.
        if (stocks != null) {
            _os.writeArray(stocks, 4);
        }
        _os.endWrite();
    }

    /**
     * Holds one default-constructed RiskStock and is shared by all instances. It is handed to
     * readArray each time tag 4 is decoded.
     */
    static RiskStock[] cache_riskStock = new RiskStock[1];

    static {
        RiskStock[] stocks = cache_riskStock;
        stocks[0] = new RiskStock();
    }
}
