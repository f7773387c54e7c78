/*
 * Holds a long volume and two doubles, fAmount and dPeRatio, as Jce tags 1 to 3. Every field is a
 * primitive, so writeTo always emits all three tags, in the order readFrom reads them.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TargetHqExt extends JceStruct {
    public long lVolume = 0L;
    public double fAmount = 0.0;
    public double dPeRatio = 0.0;

    public TargetHqExt() {
    }

    public TargetHqExt(long lVolume, double fAmount, double dPeRatio) {
        this.lVolume = lVolume;
        this.fAmount = fAmount;
        this.dPeRatio = dPeRatio;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.lVolume = _is.readLong(this.lVolume, 1, false);
        this.fAmount = _is.readDouble(this.fAmount, 2, false);
        this.dPeRatio = _is.readDouble(this.dPeRatio, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision value is set first, so it is already in place when the two writeDouble
        // calls at tags 2 and 3 run.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeLong(this.lVolume, 1);
        _os.writeDouble(this.fAmount, 2);
        _os.writeDouble(this.dPeRatio, 3);
        _os.endWrite();
    }
}
