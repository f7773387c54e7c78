/*
 * Packs two int counts, iUpNum and iDownNum, and a double dRatio under tags 0, 1 and 2, and reads
 * them back from the same tags. dRatio is stored as given; it is not derived from the two counts
 * here.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZDCurrent extends JceStruct {
    public double dRatio;
    public int iDownNum;
    public int iUpNum;

    public FZDCurrent() {
        this.iUpNum = 0;
        this.iDownNum = 0;
        this.dRatio = 0.0D;
    }

    public FZDCurrent(int iUpNum, int iDownNum, double dRatio) {
        this.iUpNum = iUpNum;
        this.iDownNum = iDownNum;
        this.dRatio = dRatio;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Precision is applied first so that the double at tag 2 is written with the setting
        // readFrom last saved from endRead.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iUpNum, 0);
        _os.writeInt(this.iDownNum, 1);
        _os.writeDouble(this.dRatio, 2);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iUpNum = _is.readInt(this.iUpNum, 0, false);
        this.iDownNum = _is.readInt(this.iDownNum, 1, false);
        this.dRatio = _is.readDouble(this.dRatio, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
