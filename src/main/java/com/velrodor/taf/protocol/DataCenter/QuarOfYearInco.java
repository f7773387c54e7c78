/*
 * Holds a year, an accumulated double, an array of doubles and a float on tags 0 to 3, in that
 * order. iYear, fBusIncoAcc and fOnYoy are always written, while vBusInco is skipped when null.
 * readFrom reads every tag with the flag set to false.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QuarOfYearInco extends JceStruct {
    /**
     * One-element array holding 0.0D, created in the static block and shared by all instances as
     * the argument to readDoubleArray for tag 2.
     */
    static double[] cache_vBusInco;
    public int iYear;
    public double fBusIncoAcc;
    public double[] vBusInco;
    public float fOnYoy;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iYear = decoder.readInt(this.iYear, 0, false);
        this.fBusIncoAcc = decoder.readDouble(this.fBusIncoAcc, 1, false);
        this.vBusInco = decoder.readDoubleArray(cache_vBusInco, 2, false);
        this.fOnYoy = decoder.readFloat(this.fOnYoy, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iYear, 0);
        encoder.writeDouble(this.fBusIncoAcc, 1);
        double[] values = this.vBusInco;
        if (values != null)
            encoder.writeDoubleArray(values, 2);
        encoder.writeFloat(this.fOnYoy, 3);
        encoder.endWrite();
    }

    static {
        double[] values = new double[1];
        cache_vBusInco= values;
        values[0] = 0.0D;
    }

    /**
     * Fields keep Java defaults (0, 0.0, a null array and 0.0F), and those are the values readFrom
     * hands to readInt, readDouble and readFloat.
     */
    public QuarOfYearInco() {
    }

    public QuarOfYearInco(int iYear, double fBusIncoAcc, double[] vBusInco, float fOnYoy) {
        this.iYear = iYear;
        this.fBusIncoAcc = fBusIncoAcc;
        this.vBusInco = vBusInco;
        this.fOnYoy = fOnYoy;
    }
}
