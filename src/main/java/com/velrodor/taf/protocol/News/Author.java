/*
 * Encodes an author's name and professional strings as tags 0 and 1. Both are written without a
 * null check and both are read with the required flag set, so the two always travel as a pair.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Author extends JceStruct {
    public String name = "";
    public String professional = "";

    public Author() {
    }

    public Author(String name, String professional) {
        this.name = name;
        this.professional = professional;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeString(this.name, 0);
        _os.writeString(this.professional, 1);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Passing true marks both tags as required when decoding, unlike the optional strings in
        // most of the other structs here.
        this.name = _is.readString(0, true);
        this.professional = _is.readString(1, true);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
