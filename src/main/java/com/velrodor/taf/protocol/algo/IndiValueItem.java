/*
 * Holds the same dt, report, fval, ival and sval names as IndiValueCell, but each one is an array,
 * coded under tags 1, 2, 4, 5 and 6. Tag 3 is unused here as well.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiValueItem extends JceStruct {
    /**
     * Static one-element sample arrays for the typed array reads in readFrom. The static block
     * fills each with zero or an empty string, and they are shared by all instances.
     */
    static int[] cache_dt;
    static double[] cache_fval;
    static long[] cache_ival;
    static int[] cache_report;
    static String[] cache_sval;
    public int[] dt = null;
    public int[] report = null;
    public double[] fval = null;
    public long[] ival = null;
    public String[] sval = null;

    static {
        cache_dt = new int[1];
        cache_dt[0] = 0;
        cache_report = new int[1];
        cache_report[0] = 0;
        cache_fval = new double[1];
        cache_fval[0] = 0.0d;
        cache_ival = new long[1];
        cache_ival[0] = 0;
        cache_sval = new String[1];
        cache_sval[0] = "";
    }

    public IndiValueItem() {
    }

    public IndiValueItem(int[] dt, int[] report, double[] fval, long[] ival, String[] sval) {
        this.dt = dt;
        this.report = report;
        this.fval = fval;
        this.ival = ival;
        this.sval = sval;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The primitive arrays use readIntArray, readDoubleArray and readLongArray, and the string
        // array uses readStringArray. Each call gets its matching static sample.
        this.dt = jceDecoder.readIntArray(cache_dt, 1, false);
        this.report = jceDecoder.readIntArray(cache_report, 2, false);
        this.fval = jceDecoder.readDoubleArray(cache_fval, 4, false);
        this.ival = jceDecoder.readLongArray(cache_ival, 5, false);
        this.sval = jceDecoder.readStringArray(cache_sval, 6, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Each array is written only when non-null, and nothing here compares the lengths of the
        // five arrays.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        int[] dt = this.dt;
        if (dt != null) {
            jceEncoder.writeIntArray(dt, 1);
        }
        int[] report = this.report;
        if (report != null) {
            jceEncoder.writeIntArray(report, 2);
        }
        double[] fval = this.fval;
        if (fval != null) {
            jceEncoder.writeDoubleArray(fval, 4);
        }
        long[] ival = this.ival;
        if (ival != null) {
            jceEncoder.writeLongArray(ival, 5);
        }
        String[] sval = this.sval;
        if (sval != null) {
            // The string array goes through the generic writeArray, while the three primitive
            // arrays use their typed writers.
            jceEncoder.writeArray(sval, 6);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
