/*
 * Carries seven doubles and two ints and converts them to and from the tagged encoding, using tags
 * 0 to 8 in the same order in readFrom and writeTo. readFrom reads each field by its tag between
 * beginRead and endRead and keeps the precision flag that endRead returns. writeTo applies that
 * flag first, writes the same tags, and closes with endWrite. FMarketHotTrend uses this type as
 * its array element.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketHotCurrent extends JceStruct {
    public double dPreZTWinRate = 0.0;
    public double dZDRate = 0.0;
    public double dLBRate = 0.0;
    public double dWeight1 = 0.0;
    public double dWeight2 = 0.0;
    public double dWeight3 = 0.0;
    public double dMarketHot = 0.0;
    public int nPreZTNum = 0;
    public int nCurrZNum = 0;

    public FMarketHotCurrent() {
    }

    /**
     * Assigns all nine values as given, with no checks on the numbers.
     */
    public FMarketHotCurrent(double dPreZTWinRate, double dZDRate, double dLBRate, double dWeight1, double dWeight2, double dWeight3, double dMarketHot, int nPreZTNum, int nCurrZNum) {
        this.dPreZTWinRate = dPreZTWinRate;
        this.dZDRate = dZDRate;
        this.dLBRate = dLBRate;
        this.dWeight1 = dWeight1;
        this.dWeight2 = dWeight2;
        this.dWeight3 = dWeight3;
        this.dMarketHot = dMarketHot;
        this.nPreZTNum = nPreZTNum;
        this.nCurrZNum = nCurrZNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // Each read passes the field's own value as its first argument, so a freshly built
        // instance supplies 0.0 or 0. Each read also passes false as its last argument, unlike the
        // true that FMarketHotTrend passes for its arrays.
        this.dPreZTWinRate = _os.readDouble(this.dPreZTWinRate, 0, false);
        this.dZDRate = _os.readDouble(this.dZDRate, 1, false);
        this.dLBRate = _os.readDouble(this.dLBRate, 2, false);
        this.dWeight1 = _os.readDouble(this.dWeight1, 3, false);
        this.dWeight2 = _os.readDouble(this.dWeight2, 4, false);
        this.dWeight3 = _os.readDouble(this.dWeight3, 5, false);
        this.dMarketHot = _os.readDouble(this.dMarketHot, 6, false);
        this.nPreZTNum = _os.readInt(this.nPreZTNum, 7, false);
        this.nCurrZNum = _os.readInt(this.nCurrZNum, 8, false);
        // Whatever precision flag endRead reports is stored, so a later writeTo re-encodes with
        // the same setting.
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision is set before the first writeDouble so all seven double tags use the flag
        // kept by the last readFrom. On an instance that was never read, the flag is whatever
        // JceStruct starts it at.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.dPreZTWinRate, 0);
        _os.writeDouble(this.dZDRate, 1);
        _os.writeDouble(this.dLBRate, 2);
        _os.writeDouble(this.dWeight1, 3);
        _os.writeDouble(this.dWeight2, 4);
        _os.writeDouble(this.dWeight3, 5);
        _os.writeDouble(this.dMarketHot, 6);
        // The ints follow the doubles at tags 7 and 8, matching readInt in readFrom. Changing a
        // tag on only one side would put the value under a different field when it is read back.
        _os.writeInt(this.nPreZTNum, 7);
        _os.writeInt(this.nCurrZNum, 8);
        _os.endWrite();
    }
}
