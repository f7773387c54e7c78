/*
 * Holds one double, chgRate, under tag 0 and moves it to and from the JCE stream.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StatInfo extends JceStruct {
    public double chgRate = 0.0;

    public StatInfo() {
    }

    public StatInfo(double chgRate) {
        this.chgRate = chgRate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.chgRate = _is.readDouble(this.chgRate, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Restores the precision flag recorded by readFrom before the double is written, so a
        // decoded value is re-encoded with the same setting.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.chgRate, 0);
        _os.endWrite();
    }
}
