/*
 * Describes one column as a name plus two short codes, a type and an index, and moves them through
 * the tagged decoder and encoder. readFrom and writeTo use the same tags, 1 to 3, in the same
 * order, so an instance written by one is rebuilt field for field by the other, and a null name is
 * simply left out of the output.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 每一筛选列的描述描述
 */
public final class FColumnDescription extends JceStruct
{

    /**
     * 列名
     */
    public String name = "";

    /**
     * 列类型
     */
    public short fieldType = 0;

    /**
     * 列号
     */
    public short fieldIndex = 0;

    public FColumnDescription()
    {
    }

    public FColumnDescription(String name, short fieldType, short fieldIndex)
    {
        this.name = name;
        this.fieldType = fieldType;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {

    }

    @Override
    public void readFrom(JceDecoder _jd)
    {
        _jd.beginRead();

        name = _jd.readString(1, false);

        fieldType = _jd.readShort(fieldType, 2, false);

        fieldIndex = _jd.readShort(fieldIndex, 3, false);

        // The value endRead returns is kept so that writeTo can hand it back to the encoder before
        // writing.
        _jce_double_precision_ = _jd.endRead();

    }

    @Override
    public void writeTo(JceEncoder _je)
    {
        _je.setDoublePrecision(_jce_double_precision_);

        if (null != name) {
            _je.writeString(name, 1);
        }

        _je.writeShort(fieldType, 2);

        _je.writeShort(fieldIndex, 3);

        _je.endWrite();

    }

}
