/*
 * Request carrying three identifier strings, guid, uid and xua, at tags 0 to 2. It is written in
 * the same order it is read, and null fields are omitted on write.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ScrollMessageReq extends JceStruct {
    public String guid = "";
    public String uid = "";
    public String xua = "";

    public ScrollMessageReq() {
    }

    public ScrollMessageReq(String guid, String uid, String xua) {
        this.guid = guid;
        this.uid = uid;
        this.xua = xua;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // readString has no default argument, so each field becomes whatever the decoder returns
        // for its tag.
        this.guid = _is.readString(0, false);
        this.uid = _is.readString(1, false);
        this.xua = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null field is skipped, so its tag is missing from the encoded struct.
        if (null != this.guid) {
            _os.writeString(this.guid, 0);
        }
        if (null != this.uid) {
            _os.writeString(this.uid, 1);
        }
        if (null != this.xua) {
            _os.writeString(this.xua, 2);
        }
        _os.endWrite();
    }
}
