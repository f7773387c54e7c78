/*
 * Wraps a single long, lInstallTime, as tag 0 of a tagged struct. readFrom reads it with the
 * field's current value passed in, and writeTo always writes it, even when it is 0.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HInstallInfo extends JceStruct {
    public long lInstallTime = 0;

    public HInstallInfo() {
    }

    public HInstallInfo(long lInstallTime) {
        this.lInstallTime = lInstallTime;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.lInstallTime = _is.readLong(this.lInstallTime, 0, false);
        // The precision kept here is what writeTo sets on the encoder before writing tag 0.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeLong(this.lInstallTime, 0);
        _os.endWrite();
    }
}
