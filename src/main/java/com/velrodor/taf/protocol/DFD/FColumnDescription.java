/*
 * Describes one column: a name on tag 1 and two short values on tags 2 and 3. The shorts are
 * always written and only a null name is skipped, so a default instance encodes "", 0 and 0.
 * Instances are the element type of the schemaInfo arrays in BarDataRsp, DotDataRsp and FPoolData.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FColumnDescription extends JceStruct {

    public String name;
    public short fieldType;
    public short fieldIndex;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        name = jceInputStream.readString(1, false);
        fieldType = jceInputStream.readShort(fieldType, 2, false);
        fieldIndex = jceInputStream.readShort(fieldIndex, 3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (name != null) {
            jceOutputStream.writeString(name, 1);
        }
        jceOutputStream.writeShort(fieldType, 2);
        jceOutputStream.writeShort(fieldIndex, 3);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public FColumnDescription() {
        this.name = "";
        this.fieldType = 0;
        this.fieldIndex = 0;
    }

    public FColumnDescription(String name, short fieldType, short fieldIndex) {
        this.name = name;
        this.fieldType = fieldType;
        this.fieldIndex = fieldIndex;
    }
}
