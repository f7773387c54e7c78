/*
 * Holds a parameter record of two int codes, three strings and an int type, placed at tags 1 to 6
 * in declaration order. The ints are written regardless of value, while each of the three strings
 * is skipped when null. readFrom reads all six back in the same order. No static templates are
 * needed because none of the fields is an array or nested struct.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PubPara extends JceStruct {

    public int para_sys_code;
    public int para_code;
    public String para_sys_name;
    public String para_name;
    public String para_disc;
    public int para_type;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        // The tags go 1 and 2 for the codes, 3 to 5 for the strings and 6 for para_type, and the
        // reads follow exactly that sequence.
        this.para_sys_code = decoder.readInt(this.para_sys_code, 1, false);
        this.para_code = decoder.readInt(this.para_code, 2, false);
        this.para_sys_name = decoder.readString(3, false);
        this.para_name = decoder.readString(4, false);
        this.para_disc = decoder.readString(5, false);
        this.para_type = decoder.readInt(this.para_type, 6, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.para_sys_code, 1);
        encoder.writeInt(this.para_code, 2);
        if (this.para_sys_name != null) {
            encoder.writeString(this.para_sys_name, 3);
        }
        if (this.para_name != null) {
            encoder.writeString(this.para_name, 4);
        }
        if (this.para_disc != null) {
            encoder.writeString(this.para_disc, 5);
        }
        // para_type is written last, which matches its tag 6 and its place in readFrom.
        encoder.writeInt(this.para_type, 6);
        encoder.endWrite();
    }

    public PubPara() {
        this.para_sys_code = 0;
        this.para_code = 0;
        this.para_sys_name = "";
        this.para_name = "";
        this.para_disc = "";
        this.para_type = 0;
    }

    /**
     * All six values are stored as given; a null string is kept here and later omitted by writeTo.
     */
    public PubPara(final int para_sys_code, final int para_code, final String para_sys_name, final String para_name, final String para_disc, final int para_type) {
        this.para_sys_code = para_sys_code;
        this.para_code = para_code;
        this.para_sys_name = para_sys_name;
        this.para_name = para_name;
        this.para_disc = para_disc;
        this.para_type = para_type;
    }
}
