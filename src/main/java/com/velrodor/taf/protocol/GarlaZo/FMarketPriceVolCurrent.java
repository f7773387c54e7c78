/*
 * Carries eight doubles and one description string, encoded under tags 0 to 8, with the string at
 * tag 2 between the doubles. readFrom reads them in tag order and keeps endRead's precision flag.
 * writeTo sets that flag first, writes the same tags in the same order, skips tag 2 when the
 * string is null, and ends with endWrite. FMarketPriceVolTrend uses this type as its array
 * element.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketPriceVolCurrent extends JceStruct {
    public double dPredictSHSZAmout = 0.0;
    public double dChgSHSZAmout = 0.0;
    public String sPvDesc = "";
    public double dPreSHSZAmout = 0.0;
    public double dPreTotalSHSZAmout = 0.0;
    public double dRealSHSZAmout = 0.0;
    public double dPreSHAmout = 0.0;
    public double dPreTotalSHAmout = 0.0;
    public double dCurrentSHAmout = 0.0;

    public FMarketPriceVolCurrent() {
    }

    /**
     * Stores all nine arguments as given. A null sPvDesc is accepted and later makes writeTo leave
     * out tag 2.
     */
    public FMarketPriceVolCurrent(double dPredictSHSZAmout, double dChgSHSZAmout, String sPvDesc, double dPreSHSZAmout
            , double dPreTotalSHSZAmout, double dRealSHSZAmout, double dPreSHAmout, double dPreTotalSHAmout, double dCurrentSHAmout) {
        this.dPredictSHSZAmout = dPredictSHSZAmout;
        this.dChgSHSZAmout = dChgSHSZAmout;
        this.sPvDesc = sPvDesc;
        this.dPreSHSZAmout = dPreSHSZAmout;
        this.dPreTotalSHSZAmout = dPreTotalSHSZAmout;
        this.dRealSHSZAmout = dRealSHSZAmout;
        this.dPreSHAmout = dPreSHAmout;
        this.dPreTotalSHAmout = dPreTotalSHAmout;
        this.dCurrentSHAmout = dCurrentSHAmout;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.dPredictSHSZAmout = _os.readDouble(this.dPredictSHSZAmout, 0, false);
        this.dChgSHSZAmout = _os.readDouble(this.dChgSHSZAmout, 1, false);
        // The string sits at tag 2, so the double tags are 0, 1 and 3 to 8 rather than one
        // contiguous run. readString is given no current value, so the description is replaced by
        // the decoder's result.
        this.sPvDesc = _os.readString(2, false);
        this.dPreSHSZAmout = _os.readDouble(this.dPreSHSZAmout, 3, false);
        this.dPreTotalSHSZAmout = _os.readDouble(this.dPreTotalSHSZAmout, 4, false);
        this.dRealSHSZAmout = _os.readDouble(this.dRealSHSZAmout, 5, false);
        this.dPreSHAmout = _os.readDouble(this.dPreSHAmout, 6, false);
        this.dPreTotalSHAmout = _os.readDouble(this.dPreTotalSHAmout, 7, false);
        this.dCurrentSHAmout = _os.readDouble(this.dCurrentSHAmout, 8, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision goes in before any writeDouble, so all eight doubles use the flag kept by
        // the last readFrom.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.dPredictSHSZAmout, 0);
        _os.writeDouble(this.dChgSHSZAmout, 1);
        // A null description omits only tag 2. Tags 3 to 8 are still written after it in order.
        if (this.sPvDesc != null) {
            _os.writeString(this.sPvDesc, 2);
        }
        _os.writeDouble(this.dPreSHSZAmout, 3);
        _os.writeDouble(this.dPreTotalSHSZAmout, 4);
        _os.writeDouble(this.dRealSHSZAmout, 5);
        _os.writeDouble(this.dPreSHAmout, 6);
        _os.writeDouble(this.dPreTotalSHAmout, 7);
        _os.writeDouble(this.dCurrentSHAmout, 8);
        _os.endWrite();
    }
}
