/*
 * Describes one indicator in a query: its name, a report code, a list of IndiParam entries and an
 * alias. readFrom and writeTo both use tags 1, 2, 5 and 6.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndiQueryParam extends JceStruct {
    static IndiParam[] cache_params;
    public String name = "";
    public int report = 0;
    public IndiParam[] params = null;
    public String alias = "";

    static {
        // Sample array with one default IndiParam, handed to readArray for tag 5 and shared by all
        // instances.
        cache_params = new IndiParam[1];
        cache_params[0] = new IndiParam();
    }

    public IndiQueryParam() {
    }

    public IndiQueryParam(String name, int report, IndiParam[] params, String alias) {
        this.name = name;
        this.report = report;
        this.params = params;
        this.alias = alias;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.name = jceDecoder.readString(1, false);
        this.report = jceDecoder.readInt(this.report, 2, false);
        // params sits at tag 5 and alias at tag 6, and this struct does not use tags 3 or 4. Any
        // field given one of those tags must be added to readFrom and writeTo with the same
        // number.
        this.params = jceDecoder.readArray(cache_params, 5, false);
        this.alias = jceDecoder.readString(6, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // report is always written, while name, params and alias are written only when non-null.
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        String name = this.name;
        if (name != null) {
            jceEncoder.writeString(name, 1);
        }
        jceEncoder.writeInt(this.report, 2);
        IndiParam[] params = this.params;
        if (params != null) {
            jceEncoder.writeArray(params, 5);
        }
        String alias = this.alias;
        if (alias != null) {
            jceEncoder.writeString(alias, 6);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
