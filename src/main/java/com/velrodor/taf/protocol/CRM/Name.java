/*
 * Pairs an sUrl string and an sName string as JCE tags 0 and 1. writeTo writes both without a null
 * check, matching readFrom, which reads both with the required flag set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Name extends JceStruct {
    public String sUrl;

    public String sName;

    public Name() {
        this.sUrl = "";
        this.sName = "";
    }

    /**
     * The arguments overwrite the empty-string defaults, so a null argument leaves the field null
     * even though writeTo writes it unconditionally.
     */
    public Name(String sUrl, String sName) {
        this.sUrl = "";
        this.sName = "";
        this.sUrl = sUrl;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeString(this.sUrl, 0);
        _os.writeString(this.sName, 1);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sUrl = _is.readString(0, true);
        this.sName = _is.readString(1, true);
        // Stores the precision from endRead for the next writeTo.
        this._jce_double_precision_ = _is.endRead();
    }

}
