/*
 * Stores a name and a professional title as JCE tags 0 and 1, both read with the flag set to true.
 * The decoder's precision flag from endRead is stored and applied again in writeTo before any
 * field is written.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Author extends JceStruct {
    public String name;
    public String professional;

    public Author() {
        this.name = "";
        this.professional = "";
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.name = _is.readString(0, true);
        this.professional = _is.readString(1, true);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Neither string is null-checked here, so a null passed to the two-argument constructor
        // goes straight to writeString.
        _os.writeString(this.name, 0);
        _os.writeString(this.professional, 1);
        _os.endWrite();
    }

    public Author(String name, String professional) {
        this.name = name;
        this.professional = professional;
    }
}
