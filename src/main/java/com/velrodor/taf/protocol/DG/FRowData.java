/*
 * Holds one stock's values: its market and code, then separate arrays for string, double, int and
 * long columns. readFrom marks market and code, tags 1 and 2, as required and the four arrays,
 * tags 3 to 6, as optional. writeTo mirrors this by always writing market and code but skipping
 * any null array, so a row may carry only some of its typed columns.
 */
package com.velrodor.taf.protocol.DG;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单只股票全部特征
 */
public final class FRowData extends JceStruct
{

    /**
     * 交易所标志
     */
    public short market = 0;

    /**
     * 股票代码
     */
    public String code = "";

    /**
     * 字符串类型
     */
    public String[] vStrColumn = null;

    /**
     * 浮点数型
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

    public FRowData()
    {
    }

    public FRowData(short market, String code, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn)
    {
        this.market = market;
        this.code = code;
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

        // Only these two tags are read with the required flag true; every column array below may
        // be absent from the input.
        market = _jd.readShort(market, 1, true);

        code = _jd.readString(2, true);

        vStrColumn = _jd.readStringArray(cache_vStrColumn, 3, false);

        vDblColumn = _jd.readDoubleArray(cache_vDblColumn, 4, false);

        vIntColumn = _jd.readIntArray(cache_vIntColumn, 5, false);

        vLongColumn = _jd.readLongArray(cache_vLongColumn, 6, false);

        _jce_double_precision_ = _jd.endRead();

    }

    /**
     * One-element prototype arrays, filled in the static block, are shared across decodes and give
     * each typed array read its element type.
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

        _je.writeShort(market, 1);

        // code has no null check, matching its required status on read, so writeTo expects a
        // non-null code.
        _je.writeString(code, 2);

        if (null != vStrColumn) {
            // String columns use the generic writeArray, while the numeric columns use
            // type-specific writers.
            _je.writeArray(vStrColumn, 3);
        }

        if (null != vDblColumn) {
            _je.writeDoubleArray(vDblColumn, 4);
        }

        if (null != vIntColumn) {
            _je.writeIntArray(vIntColumn, 5);
        }

        if (null != vLongColumn) {
            _je.writeLongArray(vLongColumn, 6);
        }

        _je.endWrite();

    }

}
