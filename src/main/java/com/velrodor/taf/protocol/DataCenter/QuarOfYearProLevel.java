/*
 * Holds a year, one double and an array of doubles on tags 0 to 2. The int and the double are
 * always written, and the array goes out only when it is non-null. All three are read with the
 * flag set to false.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QuarOfYearProLevel extends JceStruct {
    /**
     * Shared one-element array holding 0.0D, set up in the static block and passed to
     * readDoubleArray for tag 2.
     */
    static double[] cache_vBusProLevel;
    public int iYear;
    public double fBusProLevel;
    public double[] vBusProLevel;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iYear = decoder.readInt(this.iYear, 0, false);
        this.fBusProLevel = decoder.readDouble(this.fBusProLevel, 1, false);
        this.vBusProLevel = decoder.readDoubleArray(cache_vBusProLevel, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iYear, 0);
        encoder.writeDouble(this.fBusProLevel, 1);
        double[] values = this.vBusProLevel;
        if (values != null)
            encoder.writeDoubleArray(values, 2);
        encoder.endWrite();
    }

    static {
        double[] values = new double[1];
        cache_vBusProLevel= values;
        values[0] = 0.0D;
    }

    /**
     * Fields keep Java defaults here, so vBusProLevel stays null and writeTo omits tag 2 until it
     * is set.
     */
    public QuarOfYearProLevel() {
    }

    public QuarOfYearProLevel(int iYear, double fBusProLevel, double[] vBusProLevel) {
        this.iYear = iYear;
        this.fBusProLevel = fBusProLevel;
        this.vBusProLevel = vBusProLevel;
    }
}
