/*
 * Describes one indicator: its names and descriptions, frequency, expression and expression type,
 * unit and magnitude, data type, fill mode, meta info, a list of param ids and ind_type_par.
 * readFrom reads tags 1 to 15 in sequence and writeTo writes them in the same sequence, so the two
 * lists must be changed together. The precision recorded while reading is kept and handed back to
 * the encoder before writing.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorInf extends JceStruct {
    static int cache_dtype;
    static int cache_exprType;
    static int cache_fillmode;
    static int cache_freq;
    /**
     * One-element sample array handed to readIntArray for tag 14 and shared by all instances.
     */
    static int[] cache_paramsId = {0};
    static int cache_ind_type_par;

    public String name = "";
    public int freq = 0;
    public int exprType = 0;
    public String cname = "";
    public String sname = "";
    public String desc = "";
    public String algdesc = "";
    public int unit = 0;
    /**
     * magnitude is the only floating-point field. It is written with writeDouble at tag 9, after
     * the precision is set at the top of writeTo.
     */
    public double magnitude = 0.0d;
    public String expr = "";
    public int dtype = 0;
    public int fillmode = 0;
    public String metainfo = "";
    public int[] paramsId = null;
    public int ind_type_par = 0;

    public IndicatorInf() {
    }

    /**
     * Takes all 15 fields by position in tag order. paramsId is stored as the same array reference
     * the caller passes in.
     */
    public IndicatorInf(String name, int freq, int exprType, String cname, String sname, String desc, String algdesc, int unit, double magnitude, String expr, int dtype, int fillmode, String metainfo, int[] paramsId, int ind_type_par) {
        this.name = name;
        this.freq = freq;
        this.exprType = exprType;
        this.cname = cname;
        this.sname = sname;
        this.desc = desc;
        this.algdesc = algdesc;
        this.unit = unit;
        this.magnitude = magnitude;
        this.expr = expr;
        this.dtype = dtype;
        this.fillmode = fillmode;
        this.metainfo = metainfo;
        this.paramsId = paramsId;
        this.ind_type_par = ind_type_par;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        // Each int read and the double read pass the current field value as their fallback, while
        // the string reads take only the tag.
        jceDecoder.beginRead();
        this.name = jceDecoder.readString(1, false);
        this.freq = jceDecoder.readInt(this.freq, 2, false);
        this.exprType = jceDecoder.readInt(this.exprType, 3, false);
        this.cname = jceDecoder.readString(4, false);
        this.sname = jceDecoder.readString(5, false);
        this.desc = jceDecoder.readString(6, false);
        this.algdesc = jceDecoder.readString(7, false);
        this.unit = jceDecoder.readInt(this.unit, 8, false);
        this.magnitude = jceDecoder.readDouble(this.magnitude, 9, false);
        this.expr = jceDecoder.readString(10, false);
        this.dtype = jceDecoder.readInt(this.dtype, 11, false);
        this.fillmode = jceDecoder.readInt(this.fillmode, 12, false);
        this.metainfo = jceDecoder.readString(13, false);
        // paramsId is the only array field and is read with the typed int-array call and the
        // cache_paramsId sample.
        this.paramsId = jceDecoder.readIntArray(cache_paramsId, 14, false);
        this.ind_type_par = jceDecoder.readInt(this.ind_type_par, 15, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The six ints and the double at tags 2, 3, 8, 9, 11, 12 and 15 are always written. The
        // seven strings and paramsId are skipped when null.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        String name = this.name;
        if (name != null) {
            jceEncoder.writeString(name, 1);
        }
        jceEncoder.writeInt(this.freq, 2);
        jceEncoder.writeInt(this.exprType, 3);
        String cname = this.cname;
        if (cname != null) {
            jceEncoder.writeString(cname, 4);
        }
        String sname = this.sname;
        if (sname != null) {
            jceEncoder.writeString(sname, 5);
        }
        String desc = this.desc;
        if (desc != null) {
            jceEncoder.writeString(desc, 6);
        }
        String algdesc = this.algdesc;
        if (algdesc != null) {
            jceEncoder.writeString(algdesc, 7);
        }
        jceEncoder.writeInt(this.unit, 8);
        jceEncoder.writeDouble(this.magnitude, 9);
        String expr = this.expr;
        if (expr != null) {
            jceEncoder.writeString(expr, 10);
        }
        jceEncoder.writeInt(this.dtype, 11);
        jceEncoder.writeInt(this.fillmode, 12);
        String metainfo = this.metainfo;
        if (metainfo != null) {
            jceEncoder.writeString(metainfo, 13);
        }
        int[] paramsId = this.paramsId;
        if (paramsId != null) {
            jceEncoder.writeIntArray(paramsId, 14);
        }
        // ind_type_par at tag 15 is the last field written, matching its last place in readFrom.
        jceEncoder.writeInt(this.ind_type_par, 15);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
