/*
 * Pairs an int at tag 0 with a double at tag 1 for the JCE codec. Both are primitives, so writeTo
 * always writes both tags, in the same order readFrom reads them.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSubAlarmValue extends JceStruct {
    public int eExpire = 0;
    public double dValue = 0.0;

    public HSubAlarmValue() {
    }

    public HSubAlarmValue(int eExpire, double dValue) {
        this.eExpire = eExpire;
        this.dValue = dValue;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.eExpire = jceDecoder.readInt(this.eExpire, 0, false);
        // The double is read with readDouble here and written with writeDouble below; both sides
        // must change together if its type changes.
        this.dValue = jceDecoder.readDouble(this.dValue, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.eExpire, 0);
        jceEncoder.writeDouble(this.dValue, 1);
        jceEncoder.endWrite();
    }
}
