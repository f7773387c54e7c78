/*
 * Holds one stock row: a market and code plus five optional typed value arrays for strings,
 * doubles, ints, longs and JSON text. readFrom treats market (tag 1) and code (tag 2) as required
 * and the arrays (tags 3 to 7) as optional. writeTo always emits the two keys and writes each
 * array only when it is non-null. FPoolData carries these rows in vStock.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRowData extends JceStruct {
    static String[] cache_vStrColumn;
    static double[] cache_vDblColumn;
    static int[] cache_vIntColumn;
    static long[] cache_vLongColumn;
    static String[] cache_vJsonColumn;
    /**
     * 市场
     */
    public short market = 0;
    /**
     * 股票代码
     */
    public String code = "";
    /**
     * 字符串字段
     */
    public String[] vStrColumn = null;
    /**
     * 浮点数据字段
     */
    public double[] vDblColumn = null;
    /**
     * Int
     */
    public int[] vIntColumn = null;
    /**
     * 长整形字段
     */
    public long[] vLongColumn = null;
    /**
     * json字段
     */
    public String[] vJsonColumn = null;

    // Prototype elements telling the decoder the element type of each array
    static {
        cache_vStrColumn = new String[1];
        String jceStrTmp = "";
        cache_vStrColumn[0] = jceStrTmp;

        cache_vDblColumn = new double[1];
        // The boxed Double, Integer and Long temporaries are unboxed on assignment, so each
        // primitive prototype simply holds 0.
        Double jceDblTmp = 0d;
        cache_vDblColumn[0] = jceDblTmp;

        cache_vIntColumn = new int[1];
        Integer jceIntTmp = 0;
        cache_vIntColumn[0] = jceIntTmp;

        cache_vLongColumn = new long[1];
        Long jceLongTmp = 0L;
        cache_vLongColumn[0] = jceLongTmp;

        cache_vJsonColumn = new String[1];
        cache_vJsonColumn[0] = "";
    }

    public FRowData() {}

    public FRowData(short market, String code, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn, String[] vJsonColumn) {
        this.market = market;
        this.code = code;
        this.vStrColumn = vStrColumn;
        this.vDblColumn = vDblColumn;
        this.vIntColumn = vIntColumn;
        this.vLongColumn = vLongColumn;
        this.vJsonColumn = vJsonColumn;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // do nothing
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The true flag marks market and code as required, unlike the five array reads below,
        // which pass false.
        market = _is.readShort(market, 1, true);
        code = _is.readString(2, true);
        // String and JSON columns share the String[] element type but use separate tags 3 and 7,
        // so swapping the tags would mix the two kinds.
        vStrColumn = _is.readStringArray(cache_vStrColumn, 3, false);
        vDblColumn = _is.readDoubleArray(cache_vDblColumn, 4, false);
        vIntColumn = _is.readIntArray(cache_vIntColumn, 5, false);
        vLongColumn = _is.readLongArray(cache_vLongColumn, 6, false);
        vJsonColumn = _is.readStringArray(cache_vJsonColumn, 7, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(market, 1);
        _os.writeString(code, 2);
        if (null != vStrColumn) {
            // Both string arrays are written with writeObjectArray but read back with
            // readStringArray, so the encoder's String element format has to match what that
            // reader expects.
            _os.writeObjectArray(vStrColumn, 3);
        }
        if (null != vDblColumn) {
            // Primitive arrays use their own typed writers, matching the typed readers in readFrom
            // for tags 4, 5 and 6.
            _os.writeDoubleArray(vDblColumn, 4);
        }
        if (null != vIntColumn) {
            _os.writeIntArray(vIntColumn, 5);
        }
        if (null != vLongColumn) {
            _os.writeLongArray(vLongColumn, 6);
        }
        if (null != vJsonColumn) {
            _os.writeObjectArray(vJsonColumn, 7);
        }
        _os.endWrite();
    }
}
