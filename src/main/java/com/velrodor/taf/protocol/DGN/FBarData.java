/*
 * Holds the values of one dated bar: an int date at tag 1 and separate string, double, int and
 * long column arrays at tags 2 to 5. readFrom treats every tag as optional and reads each array
 * through a static one-element prototype of its element type. writeTo always writes the date and
 * skips any null array, so a bar with all arrays null encodes as its date alone.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单日数据
 */
public final class FBarData extends JceStruct
{

    /**
     * 日期
     */
    public int date = 0;

    /**
     * 字符串类型
     */
    public String[] vStrColumn = null;

    /**
     * 浮点数类型
     */
    public double[] vDblColumn = null;

    /**
     * 整型
     */
    public int[] vIntColumn = null;

    /**
     * 长整型
     */
    public long[] vLongColumn = null;

    public FBarData()
    {
    }

    public FBarData(int date, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn)
    {
        this.date = date;
        this.vStrColumn = vStrColumn;
        this.vDblColumn = vDblColumn;
        this.vIntColumn = vIntColumn;
        this.vLongColumn = vLongColumn;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {

    }

    @Override
    public void readFrom(JceDecoder _jd)
    {
        _jd.beginRead();

        // date is read before the arrays, and the tag order 1 to 5 matches writeTo.
        date = _jd.readInt(date, 1, false);

        vStrColumn = _jd.readStringArray(cache_vStrColumn, 2, false);

        vDblColumn = _jd.readDoubleArray(cache_vDblColumn, 3, false);

        vIntColumn = _jd.readIntArray(cache_vIntColumn, 4, false);

        vLongColumn = _jd.readLongArray(cache_vLongColumn, 5, false);

        _jce_double_precision_ = _jd.endRead();

    }

    /**
     * Shared prototypes set in the static block; each holds one default element, an empty string
     * or zero, to type the matching array read.
     */
    static String[] cache_vStrColumn = new String[1];

    static double[] cache_vDblColumn = new double[1];

    static int[] cache_vIntColumn = new int[1];

    static long[] cache_vLongColumn = new long[1];

    static
    {
        cache_vStrColumn[0] = "";
        cache_vDblColumn[0] = Double.valueOf(0.0);
        cache_vIntColumn[0] = Integer.valueOf(0);
        cache_vLongColumn[0] = Long.valueOf(0);
    }

    @Override
    public void writeTo(JceEncoder _je)
    {
        _je.setDoublePrecision(_jce_double_precision_);

        _je.writeInt(date, 1);

        if (null != vStrColumn) {
            // Strings go through the generic writeArray, while the numeric arrays use
            // type-specific writers.
            _je.writeArray(vStrColumn, 2);
        }

        if (null != vDblColumn) {
            _je.writeDoubleArray(vDblColumn, 3);
        }

        if (null != vIntColumn) {
            _je.writeIntArray(vIntColumn, 4);
        }

        if (null != vLongColumn) {
            _je.writeLongArray(vLongColumn, 5);
        }

        _je.endWrite();

    }

}
