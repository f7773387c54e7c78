/*
 * Encodes a column id at tag 0 and a name at tag 1. Both are written unconditionally and both are
 * read with the required flag, so neither is optional on the wire.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumInfo extends JceStruct {
    public int columId = 0;
    public String name = "";

    public ColumInfo() {
    }

    public ColumInfo(int columId, String name) {
        this.columId = columId;
        this.name = name;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.columId, 0);
        _os.writeString(this.name, 1);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.columId = _is.readInt(this.columId, 0, true);
        // name is read without a fallback value, so it takes the decoder's result for tag 1.
        this.name = _is.readString(1, true);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
