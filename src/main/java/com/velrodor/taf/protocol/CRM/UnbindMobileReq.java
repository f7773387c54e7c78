/*
 * Encodes an unbind-mobile request as three tagged fields: uid at 0, a nested ClientInfo at 1 and
 * token at 2. readFrom and writeTo walk the tags in the same order, and the precision flag read at
 * endRead is replayed at the start of writeTo.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnbindMobileReq extends JceStruct {
    // prototype handed to the decoder when reading the client field
    static ClientInfo cache_client = new ClientInfo();
    public UnbindMobileReq() {
        this.uid = "";
        this.client = null;
        this.token = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.uid = decoder.readString(0, false);
        this.client = decoder.readStruct(cache_client, 1, false);
        this.token = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Each reference field is written only when non-null. The no-arg constructor leaves uid
        // and token as empty strings, so they are still written, while client stays null and tag 1
        // is dropped.
        if (this.uid != null)
            encoder.writeString(this.uid, 0);
        if (this.client != null)
            encoder.writeStruct(this.client, 1);
        if (this.token != null)
            encoder.writeString(this.token, 2);
        encoder.endWrite();
    }

    public UnbindMobileReq(String uid, ClientInfo client, String token) {
        this.uid = uid;
        this.client = client;
        this.token = token;
    }

    public String uid;
    public ClientInfo client;
    public String token;
}
