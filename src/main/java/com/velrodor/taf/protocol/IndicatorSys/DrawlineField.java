/*
 * Small struct of an int type at tag 0 and two strings, title and data, at tags 1 and 2. readFrom
 * reads the three tags in order. writeTo always writes type and writes each string only when it is
 * non-null.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DrawlineField extends JceStruct {
    public int type = 0;
    public String title = "";
    public String data = "";

    public DrawlineField() {
    }

    public DrawlineField(int type, String title, String data) {
        this.type = type;
        this.title = title;
        this.data = data;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.type = _is.readInt(this.type, 0, false);
        this.title = _is.readString(1, false);
        this.data = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.type, 0);
        // A null title drops tag 1 from the output instead of writing an empty string.
        if (null != this.title) {
            _os.writeString(this.title, 1);
        }
        if (null != this.data) {
            _os.writeString(this.data, 2);
        }
        _os.endWrite();
    }
}
