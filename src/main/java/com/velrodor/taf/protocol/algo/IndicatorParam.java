/*
 * Holds one parameter entry made of an int id, a name, an int type and a json string, written and
 * read under tags 1 to 4. The two ints are written unconditionally. name and json are skipped when
 * null; the default constructor avoids that by setting both to the empty string.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class IndicatorParam extends JceStruct {

    public int id;
    public String name;
    public int type;
    public String json;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        // Reads go in tag order 1 to 4 between beginRead and endRead, and the result of endRead is
        // kept for the next writeTo.
        decoder.beginRead();
        this.id = decoder.readInt(this.id, 1, false);
        this.name = decoder.readString(2, false);
        this.type = decoder.readInt(this.type, 3, false);
        this.json = decoder.readString(4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.id, 1);
        if (this.name != null) {
            encoder.writeString(this.name, 2);
        }
        encoder.writeInt(this.type, 3);
        if (this.json != null) {
            encoder.writeString(this.json, 4);
        }
        encoder.endWrite();
    }

    public IndicatorParam() {
        this.id = 0;
        this.name = "";
        this.type = 0;
        this.json = "";
    }

    public IndicatorParam(final int id, final String name, final int type, final String json) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.json = json;
    }
}
