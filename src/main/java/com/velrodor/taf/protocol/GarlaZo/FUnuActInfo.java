/*
 * Holds two long times, an int count and a double ratio, written under tags 0 to 3 in constructor
 * order and read back from the same tags. Every field is a primitive, so writeTo has no null
 * checks and readFrom needs no cache prototypes.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FUnuActInfo extends JceStruct {
    public long lEndTime;
    public long lStartTime;
    public double dUpRatio;
    public int iZTStkCount;

    public FUnuActInfo() {
        this.lStartTime = 0L;
        this.lEndTime = 0L;
        this.iZTStkCount = 0;
        this.dUpRatio = 0.0D;
    }

    public FUnuActInfo(long lStartTime, long lEndTime, int iZTStkCount, double dUpRatio) {
        this.lStartTime = lStartTime;
        this.lEndTime = lEndTime;
        this.iZTStkCount = iZTStkCount;
        this.dUpRatio = dUpRatio;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision is set before the double at tag 3 is written. readFrom stores the value
        // endRead returns into the same field, so a decoded instance writes with that setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeLong(this.lStartTime, 0);
        _os.writeLong(this.lEndTime, 1);
        _os.writeInt(this.iZTStkCount, 2);
        _os.writeDouble(this.dUpRatio, 3);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.lStartTime = _is.readLong(this.lStartTime, 0, false);
        this.lEndTime = _is.readLong(this.lEndTime, 1, false);
        this.iZTStkCount = _is.readInt(this.iZTStkCount, 2, false);
        this.dUpRatio = _is.readDouble(this.dUpRatio, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
