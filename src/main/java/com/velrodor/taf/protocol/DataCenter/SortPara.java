/*
 * Carries two strings, field and dir, encoded under JCE tags 0 and 1; readFrom and writeTo use the
 * same tags, and a null string is left out of the output instead of written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SortPara extends JceStruct {
    public String field;
    public String dir;

    public SortPara() {
        this.field = "";
        this.dir = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.field = decoder.readString(0, false);
        this.dir = decoder.readString(1, false);
        // Keeping the precision flag from decoding lets a later writeTo apply the same setting.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.field != null) {
            encoder.writeString(this.field, 0);
        }

        if(this.dir != null) {
            encoder.writeString(this.dir, 1);
        }

        encoder.endWrite();
    }

    public SortPara(String field, String dir) {
        this.field = field;
        this.dir = dir;
    }
}
