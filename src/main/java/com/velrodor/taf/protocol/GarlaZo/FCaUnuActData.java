/*
 * Top-level record that nests an FCaTsData, an FCaExternData, an array of FCaUnuActTypeData and an
 * FRecordData under an int date, at tags 0 to 4. writeTo always writes the date and writes each
 * nested value only when it is non-null. readFrom decodes the same tags with the static templates.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FCaUnuActData extends JceStruct {
    static FCaTsData cache_stCaTs = new FCaTsData();
    static FCaExternData cache_stExternData = new FCaExternData();
    static FCaUnuActTypeData[] cache_vecCaUnuActData = new FCaUnuActTypeData[1];
    /**
     * Declared without an initializer; it is assigned in the static block at the end of the class.
     */
    static FRecordData cache_stRecordData;
    public int iDate;
    public FCaTsData stCaTs;
    public FCaExternData stExternData;
    public FRecordData stRecordData;
    public FCaUnuActTypeData[] vecCaUnuActData;

    public FCaUnuActData() {
        this.iDate = 0;
        this.stCaTs = null;
        this.stExternData = null;
        this.vecCaUnuActData = null;
        this.stRecordData = null;
    }

    public FCaUnuActData(int iDate, FCaTsData stCaTs, FCaExternData stExternData, FCaUnuActTypeData[] vecCaUnuActData, FRecordData stRecordData) {
        this.iDate = iDate;
        this.stCaTs = stCaTs;
        this.stExternData = stExternData;
        this.vecCaUnuActData = vecCaUnuActData;
        this.stRecordData = stRecordData;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Tag 0 is always present, while tags 1 through 4 appear only for non-null fields, so a
        // no-arg instance encodes just the date.
        jceEncoder.writeInt(this.iDate, 0);
        FCaTsData stCaTs = this.stCaTs;
        if (stCaTs != null) {
            jceEncoder.writeStruct(stCaTs, 1);
        }
        FCaExternData stExternData = this.stExternData;
        if (stExternData != null) {
            jceEncoder.writeStruct(stExternData, 2);
        }
        FCaUnuActTypeData[] vecCaUnuActData = this.vecCaUnuActData;
        if (vecCaUnuActData != null) {
            jceEncoder.writeArray(vecCaUnuActData, 3);
        }
        FRecordData stRecordData = this.stRecordData;
        if (stRecordData != null) {
            jceEncoder.writeStruct(stRecordData, 4);
        }
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iDate = jceDecoder.readInt(this.iDate, 0, false);
        this.stCaTs = jceDecoder.readStruct(cache_stCaTs, 1, false);
        this.stExternData = jceDecoder.readStruct(cache_stExternData, 2, false);
        this.vecCaUnuActData = jceDecoder.readArray(cache_vecCaUnuActData, 3, false);
        // cache_stRecordData is already non-null here, because static initialization finishes
        // before any constructor can run.
        this.stRecordData = jceDecoder.readStruct(cache_stRecordData, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    static {
        // Static initializers run in source order, so this trailing block runs after the field
        // initializers above and fills the array's only slot and the record template.
        cache_vecCaUnuActData[0] = new FCaUnuActTypeData();
        cache_stRecordData = new FRecordData();
    }
}
