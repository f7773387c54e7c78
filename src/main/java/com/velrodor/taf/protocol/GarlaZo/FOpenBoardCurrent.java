/*
 * Pair of counters, iOpenZTNum at tag 0 and iZTNum at tag 1, used as the element type of
 * FOpenBoardTrend.vecData. Both ints are always written, and readFrom passes each field's current
 * value with its tag, reading them in the same order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FOpenBoardCurrent extends JceStruct {
    public int iOpenZTNum = 0;
    public int iZTNum = 0;

    public FOpenBoardCurrent() {
    }

    public FOpenBoardCurrent(int iOpenZTNum, int iZTNum) {
        this.iOpenZTNum = iOpenZTNum;
        this.iZTNum = iZTNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iOpenZTNum = _is.readInt(this.iOpenZTNum, 0, false);
        this.iZTNum = _is.readInt(this.iZTNum, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iOpenZTNum, 0);
        _os.writeInt(this.iZTNum, 1);
        _os.endWrite();
    }
}
