/*
 * Result of a modify request: a code at tag 0, read with the flag true, then the affected news id
 * at tag 1 and an info message at tag 2, both read with false. writeTo emits the tags in the same
 * order and drops either string when it is null.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsRsp extends JceStruct {
    public int ret;
    public String newsId;
    public String msgInfo;

    public ModifyNewsRsp() {
        this.ret = 0;
        this.newsId = "";
        this.msgInfo = "";
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The existing ret, which is 0 after the no-arg constructor, is passed as readInt's first
        // argument.
        this.ret = _is.readInt(this.ret, 0, true);
        this.newsId = _is.readString(1, false);
        this.msgInfo = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.ret, 0);
        if (null != this.newsId) {
            _os.writeString(this.newsId, 1);
        }
        if (null != this.msgInfo) {
            _os.writeString(this.msgInfo, 2);
        }
        _os.endWrite();
    }

    public ModifyNewsRsp(int ret, String newsId, String msgInfo) {
        this.ret = ret;
        this.newsId = newsId;
        this.msgInfo = msgInfo;
    }
}
