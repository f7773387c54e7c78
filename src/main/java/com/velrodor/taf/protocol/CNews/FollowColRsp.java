/*
 * Holds a reply made of a ret int at tag 0 and a msg string at tag 1; both are read with the flag
 * false.
 */
package com.velrodor.taf.protocol.CNews;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FollowColRsp extends JceStruct {
    public int ret;
    public String msg;

    public FollowColRsp() {
        this.ret = 0;
        this.msg = "";
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _d) {
        _d.beginRead();
        this.ret = _d.readInt(this.ret, 0, false);
        this.msg = _d.readString(1, false);
        this._jce_double_precision_ = _d.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // ret is written in every case, but msg drops out of the encoding when it is null, which
        // the all-args constructor allows.
        _os.writeInt(this.ret, 0);
        if (this.msg != null) {
            _os.writeString(this.msg, 1);
        }
        _os.endWrite();
    }

    public FollowColRsp(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }

}
