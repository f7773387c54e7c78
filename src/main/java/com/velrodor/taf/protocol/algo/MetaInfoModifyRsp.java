/*
 * Wraps a single message string at tag 0 for JCE encoding. writeTo omits the tag when message is
 * null. The no-argument constructor sets message to the empty string, but the other constructor
 * stores whatever it is given, including null.
 */
package com.velrodor.taf.protocol.algo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MetaInfoModifyRsp extends JceStruct {

    public String message;

    @Override
    public void display(final StringBuilder display, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.message = decoder.readString(0, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.message != null) {
            encoder.writeString(this.message, 0);
        }
        encoder.endWrite();
    }

    public MetaInfoModifyRsp() {
        this.message = "";
    }

    public MetaInfoModifyRsp(final String message) {
        this.message = message;
    }
}
