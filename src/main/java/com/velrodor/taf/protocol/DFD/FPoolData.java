/*
 * A trade date plus a pool of rows that share one schema: schemaInfo on tag 1 lists the columns
 * and vStock on tag 2 holds one FRowData per entry. Both arrays are decoded through one-element
 * static prototypes and written only when non-null, so a default instance writes only tradeDate as
 * tag 0. CompleteFieldsReq nests this whole struct under its own tag 1.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FPoolData extends JceStruct {

    public int tradeDate;
    public FColumnDescription schemaInfo[];
    public FRowData vStock[];

    static FColumnDescription[] cache_schemaInfo;
    static FRowData[] cache_vStock;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        tradeDate = jceInputStream.readInt(tradeDate, 0, false);
        schemaInfo = jceInputStream.readArray(cache_schemaInfo, 1, false);
        vStock = jceInputStream.readArray(cache_vStock, 2, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(tradeDate, 0);
        if (schemaInfo != null) {
            jceOutputStream.writeArray(schemaInfo, 1);
        }
        if (vStock != null) {
            jceOutputStream.writeArray(vStock, 2);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public FPoolData() {
        this.tradeDate = 0;
        this.schemaInfo = null;
        this.vStock = null;
    }

    public FPoolData(int tradeDate, FColumnDescription[] schemaInfo, FRowData[] vStock) {
        this.tradeDate = tradeDate;
        this.schemaInfo = schemaInfo;
        this.vStock = vStock;
    }

    static {
        // The prototypes are built once at class load and shared by every readFrom call on every
        // instance.
        cache_schemaInfo = new FColumnDescription[1];
        FColumnDescription description = new FColumnDescription();
        cache_schemaInfo[0] = description;
        cache_vStock = new FRowData[1];
        FRowData rowData = new FRowData();
        cache_vStock[0] = rowData;
    }
}
