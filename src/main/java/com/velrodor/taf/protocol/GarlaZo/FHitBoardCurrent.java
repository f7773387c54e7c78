/*
 * Serializes one double, dHit, at tag 0 using readDouble and writeDouble. The double-precision
 * value returned by endRead is kept and set on the encoder before dHit is written.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHitBoardCurrent extends JceStruct {
    public double dHit = 0.0;

    public FHitBoardCurrent() {
    }

    public FHitBoardCurrent(double dHit) {
        this.dHit = dHit;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The current dHit, which is 0.0 on a new object, is passed as the first argument to
        // readDouble.
        this.dHit = _is.readDouble(this.dHit, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.dHit, 0);
        _os.endWrite();
    }
}
