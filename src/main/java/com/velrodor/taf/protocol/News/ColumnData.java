/*
 * Describes a column by name, type, an int argument array and a request type, under tags 0 to 3.
 * The name and type are written unconditionally and read as required. The array is written only
 * when non-null and, like the request type, is read as optional, using the static one-element int
 * array as its type template.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumnData extends JceStruct {
    public String columnName;
    public int columnType;
    public int[] vColumnArgs;
    public int columnReqType;
    // Template element that tells the decoder the array's element type
    static int[] vColumnArgsCache = new int[1];

    static {
        vColumnArgsCache[0] = 0;
    }

    /**
     * The no-arg constructor sets in its body the defaults that the other structs here set in
     * field initializers: an empty name, zeros and a null array.
     */
    public ColumnData() {
        this.columnName = "";
        this.columnType = 0;
        this.vColumnArgs = null;
        this.columnReqType = 0;
    }

    public ColumnData(String columnName, int columnType, int[] vColumnArgs, int columnReqType) {
        this.columnName = columnName;
        this.columnType = columnType;
        this.vColumnArgs = vColumnArgs;
        this.columnReqType = columnReqType;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeString(this.columnName, 0);
        _os.writeInt(this.columnType, 1);
        if (this.vColumnArgs != null) {
            // A null vColumnArgs leaves tag 2 out entirely, and readFrom reads tag 2 as optional.
            _os.writeIntArray(this.vColumnArgs, 2);
        }
        _os.writeInt(this.columnReqType, 3);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.columnName = _is.readString(0, true);
        this.columnType = _is.readInt(this.columnType, 1, true);
        // The decoded int array replaces the field; the template only conveys the element type.
        this.vColumnArgs = _is.readIntArray(vColumnArgsCache, 2, false);
        this.columnReqType = _is.readInt(this.columnReqType, 3, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
