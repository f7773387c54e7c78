/*
 * Response pairing an array of column descriptions (tag 1) with a single row struct (tag 2). Each
 * field is decoded against a static prototype built once in the static block and encoded only when
 * non-null. A default instance therefore has both fields null and writes no fields at all. The row
 * here is a single FRowData, whereas FPoolData carries an array of them under its own schema.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DotDataRsp extends JceStruct {

    public FColumnDescription schemaInfo[];
    public FRowData row;

    static FColumnDescription[] cache_schemaInfo;
    static FRowData cache_row;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        schemaInfo = jceInputStream.readArray(cache_schemaInfo, 1, false);
        row = jceInputStream.readStruct(cache_row, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (schemaInfo != null) {
            jceOutputStream.writeArray(schemaInfo, 1);
        }
        if (row != null) {
            jceOutputStream.writeStruct(row, 2);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public DotDataRsp() {
        this.schemaInfo = null;
        this.row = null;
    }

    public DotDataRsp(FColumnDescription[] schemaInfo, FRowData row) {
        this.schemaInfo = schemaInfo;
        this.row = row;
    }

    static {
        cache_schemaInfo = new FColumnDescription[1];
        FColumnDescription description = new FColumnDescription();
        cache_schemaInfo[0] = description;
        cache_row = new FRowData();
    }
}
