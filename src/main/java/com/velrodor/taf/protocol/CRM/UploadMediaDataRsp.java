/*
 * Holds the upload reply: an int ret at tag 0, a message at tag 1 and a url at tag 2. They are
 * read and written in that order, with the precision flag carried from endRead to
 * setDoublePrecision.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UploadMediaDataRsp extends JceStruct {
    public UploadMediaDataRsp() {
        this.ret = 0;
        this.msg = "";
        this.url = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The current ret, 0 after the no-arg constructor, is passed in as readInt's int argument.
        this.ret = decoder.readInt(this.ret, 0, false);
        this.msg = decoder.readString(1, false);
        this.url = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // ret is a primitive, so unlike msg and url it is written on every call with no null
        // check.
        encoder.writeInt(this.ret, 0);
        if (this.msg != null)
            encoder.writeString(this.msg, 1);
        if (this.url != null)
            encoder.writeString(this.url, 2);
        encoder.endWrite();
    }

    public UploadMediaDataRsp(int ret, String msg, String url) {
        this.ret = ret;
        this.msg = msg;
        this.url = url;
    }

    public int ret;
    public String msg;
    public String url;
}
