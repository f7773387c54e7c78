/*
 * Typed statistic event: a required int type at tag 0 and an optional array of StatValue entries
 * at tag 1. writeTo always writes the type and writes the values only when non-null, in the same
 * tag order that readFrom reads.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StatEvent extends JceStruct {
    static int cache_eType;

    public int eType = 0;

    static StatValue[] cache_vtValues;

    public StatValue[] vtValues = null;

    static {
        // The single default StatValue gives readArray the element type for tag 1.
        cache_vtValues = new StatValue[1];
        StatValue statValue;
        statValue = new StatValue();
        cache_vtValues[0] = statValue;
    }

    public StatEvent() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tag 0 is read with the required flag set, unlike tag 1.
        this.eType = jceDecoder.readInt(this.eType, 0, true);
        this.vtValues = jceDecoder.readArray(cache_vtValues, 1, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(this.eType, 0);
        if (this.vtValues != null) {
            jceOutputStream.writeArray(this.vtValues, 1);
        }
        jceOutputStream.endWrite();
    }

    public StatEvent(int eType, StatValue[] vtValues) {
        this.eType = eType;
        this.vtValues = vtValues;
    }
}
