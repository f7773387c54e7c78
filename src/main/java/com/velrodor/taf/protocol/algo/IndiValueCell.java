/*
 * A single value cell holding dt and report ints, a double, a long and a string, coded under tags
 * 1, 2, 4, 5 and 6.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiValueCell extends JceStruct {
    public int dt = 0;
    public int report = 0;
    public double fval = 0.0d;
    public long ival = 0;
    public String sval = "";

    public IndiValueCell() {
    }

    public IndiValueCell(int dt, int report, double fval, long ival, String sval) {
        this.dt = dt;
        this.report = report;
        this.fval = fval;
        this.ival = ival;
        this.sval = sval;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each numeric read passes the current field as its fallback. Tag 3 is skipped in both
        // readFrom and writeTo.
        this.dt = jceDecoder.readInt(this.dt, 1, false);
        this.report = jceDecoder.readInt(this.report, 2, false);
        this.fval = jceDecoder.readDouble(this.fval, 4, false);
        this.ival = jceDecoder.readLong(this.ival, 5, false);
        this.sval = jceDecoder.readString(6, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The four numeric fields are written every time, even when zero. Only sval is
        // conditional, so a null sval drops tag 6 from the output.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.dt, 1);
        jceEncoder.writeInt(this.report, 2);
        jceEncoder.writeDouble(this.fval, 4);
        jceEncoder.writeLong(this.ival, 5);
        String sval = this.sval;
        if (sval != null) {
            jceEncoder.writeString(sval, 6);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
