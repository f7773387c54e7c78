/*
 * Seven doubles of financial data stored at tags 0 to 6: float shares, total shares, three
 * per-share earnings figures and two net-asset values. Every field is primitive, so writeTo writes
 * all seven tags with no null checks, and readFrom reads each as optional with the current value
 * as default. The two net-asset fields use separate tags 5 and 6 and are encoded independently.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 基本面数据
 */
public final class HStaticDataCW extends JceStruct {

    /**
     * 流通股
     */
    public double dLtg = 0;
    /**
     * 总股本
     */
    public double dZgb = 0;
    /**
     * 摊薄EPS
     */
    public double dMGDTSY = 0;
    /**
     * 基本EPS
     */
    public double dMGJTSY = 0;
    /**
     * 滚动EPS
     */
    public double dMGTTMSY = 0;
    /**
     * 净资产
     */
    public double dNetValue = 0;
    /**
     * 净资产
     */
    public double dJzc = 0;


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        this.dLtg = _is.readDouble(this.dLtg, 0, false);
        this.dZgb = _is.readDouble(this.dZgb, 1, false);
        this.dMGDTSY = _is.readDouble(this.dMGDTSY, 2, false);
        this.dMGJTSY = _is.readDouble(this.dMGJTSY, 3, false);
        this.dMGTTMSY = _is.readDouble(this.dMGTTMSY, 4, false);
        this.dNetValue = _is.readDouble(this.dNetValue, 5, false);
        this.dJzc = _is.readDouble(this.dJzc, 6, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        // The precision flag captured by the last endRead is applied before any of the seven
        // doubles are written.
        _os.setDoublePrecision(super._jce_double_precision_);
        _os.writeDouble(this.dLtg, 0);
        _os.writeDouble(this.dZgb, 1);
        _os.writeDouble(this.dMGDTSY, 2);
        _os.writeDouble(this.dMGJTSY, 3);
        _os.writeDouble(this.dMGTTMSY, 4);
        _os.writeDouble(this.dNetValue, 5);
        _os.writeDouble(this.dJzc, 6);
        _os.endWrite();
    }

    public HStaticDataCW() {
    }

    /**
     * Arguments follow tag order 0 to 6.
     */
    public HStaticDataCW(double dLtg, double dZgb, double dMGDTSY, double dMGJTSY, double dMGTTMSY, double dNetValue, double dJzc) {
        this.dLtg = dLtg;
        this.dZgb = dZgb;
        this.dMGDTSY = dMGDTSY;
        this.dMGJTSY = dMGJTSY;
        this.dMGTTMSY = dMGTTMSY;
        this.dNetValue = dNetValue;
        this.dJzc = dJzc;
    }
}
