/*
 * Minimal serializable struct holding one required string, upId, at tag 0. readFrom and writeTo
 * handle only that tag, and the no-arg constructor starts upId as an empty string rather than
 * null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserNode extends JceStruct {
    public String upId;

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public UserNode() {
        this.upId = "";
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.upId = jceDecoder.readString(0, true);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeString(this.upId, 0);
        jceEncoder.endWrite();
    }

    public UserNode(String upId) {
        this.upId = upId;
    }
}
