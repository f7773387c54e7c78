/*
 * Describes one column held in FPoolData's schemaInfo: a name, a short type code and a short
 * index, serialized under tags 1, 2 and 3. FPoolData carries an array of these next to its
 * FRowData rows.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FColumnDescription extends JceStruct {
    /**
     * 字段名
     */
    public String name = "";
    /**
     * 字段类型
     */
    public short fieldType = 0;
    /**
     * 字段Index
     */
    public short fieldIndex = 0;

    public FColumnDescription() {}

    public FColumnDescription(String name, short fieldType, short fieldIndex) {
        this.name = name;
        this.fieldType = fieldType;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // do nothing
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Tags here start at 1, not 0; readFrom and writeTo must keep the same numbering, or
        // payloads decode into the wrong fields.
        name = _is.readString(1, false);
        fieldType = _is.readShort(fieldType, 2, false);
        fieldIndex = _is.readShort(fieldIndex, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != name) {
            _os.writeString(name, 1);
        }
        _os.writeShort(fieldType, 2);
        _os.writeShort(fieldIndex, 3);
        _os.endWrite();
    }
}
