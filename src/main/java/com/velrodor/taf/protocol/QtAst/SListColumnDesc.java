/*
 * Describes one column with a name at tag 1, two shorts at tags 2 and 3, and a boolean at tag 4;
 * tag 0 is not used. All four tags are optional on read and are written in the same ascending
 * order, with only name guarded against null. PoolDataRsp holds an array of these next to its row
 * data.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SListColumnDesc extends JceStruct {
    public String name = "";

    public short columnType = 0;

    public short columnIndex = 0;

    public boolean isSparse = false;

    public SListColumnDesc() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        this.name = _jceInputStream.readString(1, false);
        // The short and boolean reads receive the current field value along with the tag, so a
        // default instance passes 0, 0 and false.
        this.columnType = _jceInputStream.readShort(this.columnType, 2, false);
        this.columnIndex = _jceInputStream.readShort(this.columnIndex, 3, false);
        this.isSparse = _jceInputStream.readBoolean(this.isSparse, 4, false);
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        String str = this.name;
        if (str != null) {
            _jceOutputStream.writeString(str, 1);
        }
        _jceOutputStream.writeShort(this.columnType, 2);
        _jceOutputStream.writeShort(this.columnIndex, 3);
        _jceOutputStream.writeBoolean(this.isSparse, 4);
        _jceOutputStream.endWrite();
    }

    /**
     * Stores the arguments unchanged. A null name is allowed and only drops tag 1 from writeTo's
     * output.
     */
    public SListColumnDesc(String name, short columnType, short columnIndex, boolean isSparse) {
        this.name = name;
        this.columnType = columnType;
        this.columnIndex = columnIndex;
        this.isSparse = isSparse;
    }
}
