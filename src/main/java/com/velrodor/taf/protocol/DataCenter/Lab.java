/*
 * Lab pairs an sLabCode string at tag 0 with an sLabName string at tag 1 and converts them to and
 * from the JCE tagged format through readFrom and writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Lab extends JceStruct {
    public String sLabCode = "";
    public String sLabName = "";

    public Lab() {
    }

    /**
     * Both strings are stored as given, so passing null here makes writeTo omit that tag instead
     * of writing an empty string.
     */
    public Lab(String sLabCode, String sLabName) {
        this.sLabCode = sLabCode;
        this.sLabName = sLabName;
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.sLabCode = _jd.readString(0, false);
        this.sLabName = _jd.readString(1, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.sLabCode != null) {
            _je.writeString(this.sLabCode, 0);
        }

        if (this.sLabName != null) {
            _je.writeString(this.sLabName, 1);
        }
        _je.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
