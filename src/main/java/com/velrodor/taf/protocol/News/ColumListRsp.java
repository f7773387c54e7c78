/*
 * Carries a result code at tag 0 and a message at tag 1. writeTo omits the message when it is
 * null, and readFrom requires the code but treats the message as optional. The precision setting
 * is handed to the encoder first and restored from endRead last.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ColumListRsp extends JceStruct {
    public int ret = 0;
    public String msgInfo = "";

    public ColumListRsp() {
    }

    public ColumListRsp(int ret, String msgInfo) {
        this.ret = ret;
        this.msgInfo = msgInfo;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.ret, 0);
        if (this.msgInfo != null) {
            _os.writeString(this.msgInfo, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ret = _is.readInt(this.ret, 0, true);
        this.msgInfo = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
