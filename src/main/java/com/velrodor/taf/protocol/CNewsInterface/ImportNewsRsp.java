/*
 * Import result record with a code at tag 0, a message at tag 1 and the news id at tag 2. readFrom
 * decodes the tags in that order and writeTo encodes them in the same order.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ImportNewsRsp extends JceStruct {
    public int ret;
    public String msg;
    public String newsId;

    public ImportNewsRsp() {
        this.ret = 0;
        this.msg = "";
        this.newsId = "";
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * All three reads pass false as the flag, and ret is handed its current value as readInt's
     * first argument.
     */
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.ret = _is.readInt(this.ret, 0, false);
        this.msg = _is.readString(1, false);
        this.newsId = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.ret, 0);
        if (null != this.msg) {
            _os.writeString(this.msg, 1);
        }
        // Each string is checked on its own, so a null msg with a set newsId writes tags 0 and 2
        // only.
        if (null != this.newsId) {
            _os.writeString(this.newsId, 2);
        }
        _os.endWrite();
    }

    public ImportNewsRsp(int ret, String msg, String newsId) {
        this.ret = ret;
        this.msg = msg;
        this.newsId = newsId;
    }
}
