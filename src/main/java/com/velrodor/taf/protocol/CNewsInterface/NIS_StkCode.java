/*
 * Pairs a code string at tag 0 with an int code type at tag 1. readFrom and writeTo use the same
 * two tags in the same order, and both reads pass the flag false.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NIS_StkCode extends JceStruct {
    public int codeType;
    public String uniCode;

    public NIS_StkCode() {
        this.uniCode = "";
        this.codeType = 0;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.uniCode = _is.readString(0, false);
        this.codeType = _is.readInt(this.codeType, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null uniCode leaves tag 0 out of the output, while codeType is always written.
        if (null != this.uniCode) {
            _os.writeString(this.uniCode, 0);
        }
        _os.writeInt(this.codeType, 1);
        _os.endWrite();
    }

    public NIS_StkCode(String uniCode, int codeType) {
        this.uniCode = uniCode;
        this.codeType = codeType;
    }
}
