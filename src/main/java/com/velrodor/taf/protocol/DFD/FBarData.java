/*
 * One bar row: an int date plus four typed column arrays (strings, doubles, ints, longs) on tags 1
 * to 5. Each array has its own typed read and write call. Each is written only when non-null, so a
 * bar may carry any mix of the four. Nothing here ties an array position to a column name; in
 * BarDataRsp the schema array sits beside the rows, not inside them.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBarData extends JceStruct {

    public int date;
    public String vStrColumn[];
    public double vDblColumn[];
    public int vIntColumn[];
    public long vLongColumn[];

    /**
     * Each cache array is allocated with one element in the static block and passed to the
     * matching typed read call.
     */
    static String[] cache_vStrColumn;
    static double[] cache_vDblColumn;
    static int[] cache_vIntColumn;
    static long[] cache_vLongColumn;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        date = jceInputStream.readInt(date, 1, false);
        vStrColumn = jceInputStream.readStringArray(cache_vStrColumn, 2, false);
        vDblColumn = jceInputStream.readDoubleArray(cache_vDblColumn, 3, false);
        vIntColumn = jceInputStream.readIntArray(cache_vIntColumn, 4, false);
        vLongColumn = jceInputStream.readLongArray(cache_vLongColumn, 5, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(date, 1);
        if (vStrColumn != null) {
            jceOutputStream.writeArray(vStrColumn, 2);
        }
        if (vDblColumn != null) {
            jceOutputStream.writeDoubleArray(vDblColumn, 3);
        }
        if (vIntColumn != null) {
            jceOutputStream.writeIntArray(vIntColumn, 4);
        }
        if (vLongColumn != null) {
            jceOutputStream.writeLongArray(vLongColumn, 5);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public FBarData() {
        this.date = 0;
        this.vStrColumn = null;
        this.vDblColumn = null;
        this.vIntColumn = null;
        this.vLongColumn = null;
    }

    public FBarData(int date, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn) {
        this.date = date;
        this.vStrColumn = vStrColumn;
        this.vDblColumn = vDblColumn;
        this.vIntColumn = vIntColumn;
        this.vLongColumn = vLongColumn;
    }

    static {
        cache_vStrColumn = new String[1];
        String empty = "";
        cache_vStrColumn[0] = empty;
        cache_vDblColumn = new double[1];
        // The boxed zero is unboxed when stored in the primitive array, so the slot holds 0.0. The
        // Integer and Long below go the same way, giving 0 and 0L.
        Double zeroDouble = 0.0D;
        cache_vDblColumn[0] = zeroDouble;
        cache_vIntColumn = new int[1];
        Integer zeroInt = 0;
        cache_vIntColumn[0] = zeroInt;
        cache_vLongColumn = new long[1];
        Long zeroLong = 0L;
        cache_vLongColumn[0] = zeroLong;
    }
}
