/*
 * Holds a result code and a message as JCE tags 0 and 1, which readFrom and writeTo walk in the
 * same order. The precision flag returned by endRead is kept so that writeTo can hand it back to
 * the encoder.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AddNewsToListRes extends JceStruct {
    public int ret;
    public String msg;

    public AddNewsToListRes() {
        this.ret = 0;
        this.msg = "";
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ret = _is.readInt(this.ret, 0, false);
        this.msg = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.ret, 0);
        // Skipped when null, so an object built with a null message has no tag 1.
        if (null != this.msg) {
            _os.writeString(this.msg, 1);
        }
        _os.endWrite();
    }

    public AddNewsToListRes(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }
}
