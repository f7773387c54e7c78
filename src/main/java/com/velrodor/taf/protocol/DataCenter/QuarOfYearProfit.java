/*
 * Holds iYear, fBusProfitAcc, the array vBusProfit and fOnYoy on tags 0 to 3, with the array
 * placed between the double and the float. writeTo skips only a null array, so tag 3 is written
 * even when tag 2 is not.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QuarOfYearProfit extends JceStruct {
    /**
     * Single-slot template holding 0.0D, created once in the static block and passed to
     * readDoubleArray; it belongs to the class, not to any one instance.
     */
    static double[] cache_vBusProfit;
    public int iYear;
    public double fBusProfitAcc;
    public double[] vBusProfit;
    public float fOnYoy;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iYear = decoder.readInt(this.iYear, 0, false);
        this.fBusProfitAcc = decoder.readDouble(this.fBusProfitAcc, 1, false);
        this.vBusProfit = decoder.readDoubleArray(cache_vBusProfit, 2, false);
        this.fOnYoy = decoder.readFloat(this.fOnYoy, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iYear, 0);
        encoder.writeDouble(this.fBusProfitAcc, 1);
        double[] values = this.vBusProfit;
        if (values != null)
            encoder.writeDoubleArray(values, 2);
        encoder.writeFloat(this.fOnYoy, 3);
        encoder.endWrite();
    }

    static {
        double[] values = new double[1];
        cache_vBusProfit= values;
        values[0] = 0.0D;
    }

    public QuarOfYearProfit() {
    }

    /**
     * The array reference is assigned as passed, so a null argument leaves tag 2 out of the
     * encoded form.
     */
    public QuarOfYearProfit(int iYear, double fBusProfitAcc, double[] vBusProfit, float fOnYoy) {
        this.iYear = iYear;
        this.fBusProfitAcc = fBusProfitAcc;
        this.vBusProfit = vBusProfit;
        this.fOnYoy = fOnYoy;
    }
}
