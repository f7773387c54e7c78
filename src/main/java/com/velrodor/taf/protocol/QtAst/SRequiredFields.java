/*
 * Models a row with a required short at tag 1 and a required string at tag 2, followed by four
 * optional arrays at tags 3 to 6, one per value type. readFrom decodes the arrays with
 * type-specific readers against static one-element templates. writeTo writes tags 1 and 2 every
 * time and each array only when it is non-null. PoolDataRsp carries these rows in an array next to
 * its column descriptions.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SRequiredFields extends JceStruct {
    static String[] cache_vStrColumn;
    static double[] cache_vDblColumn;
    static int[] cache_vIntColumn;
    static long[] cache_vLongColumn;
    public short market = 0;

    public String code = "";

    public String[] vStrColumn = null;

    public double[] vDblColumn = null;

    public int[] vIntColumn = null;

    public long[] vLongColumn = null;

    public SRequiredFields() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        // Tags 1 and 2 are read with the required flag true, unlike every other tag in this
        // record. Tag 0 is not used.
        this.market = _jceInputStream.readShort(this.market, 1, true);
        this.code = _jceInputStream.readString(2, true);
        // Each array type has its own reader, so the decoder returns the typed array directly,
        // given the matching one-element template.
        this.vStrColumn = _jceInputStream.readStringArray(cache_vStrColumn, 3, false);
        this.vDblColumn = _jceInputStream.readDoubleArray(cache_vDblColumn, 4, false);
        this.vIntColumn = _jceInputStream.readIntArray(cache_vIntColumn, 5, false);
        this.vLongColumn = _jceInputStream.readLongArray(cache_vLongColumn, 6, false);
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeShort(this.market, 1);
        // code is written without a null check, which matches its required read.
        _jceOutputStream.writeString(this.code, 2);
        String[] vector = this.vStrColumn;
        if (vector != null) {
            // String[] goes through the generic writeArray, while the three primitive arrays use
            // dedicated writers.
            _jceOutputStream.writeArray(vector, 3);
        }
        double[] dblColumns = this.vDblColumn;
        if (dblColumns != null) {
            _jceOutputStream.writeDoubleArray(dblColumns, 4);
        }
        int[] intColumns = this.vIntColumn;
        if (intColumns != null) {
            _jceOutputStream.writeIntArray(intColumns, 5);
        }
        long[] longColumns = this.vLongColumn;
        if (longColumns != null) {
            _jceOutputStream.writeLongArray(longColumns, 6);
        }
        _jceOutputStream.endWrite();
    }

    public SRequiredFields(short market, String code, String[] vStrColumn, double[] vDblColumn, int[] vIntColumn, long[] vLongColumn) {
        this.market = market;
        this.code = code;
        this.vStrColumn = vStrColumn;
        this.vDblColumn = vDblColumn;
        this.vIntColumn = vIntColumn;
        this.vLongColumn = vLongColumn;
    }

    static {
        // Each template holds one default element and is used only as an argument to the array
        // readers.
        cache_vStrColumn = new String[1];
        cache_vStrColumn[0] = "";
        cache_vDblColumn = new double[1];
        cache_vDblColumn[0] = 0.0;
        cache_vIntColumn = new int[1];
        cache_vIntColumn[0] = 0;
        cache_vLongColumn = new long[1];
        cache_vLongColumn[0] = 0;
    }
}
