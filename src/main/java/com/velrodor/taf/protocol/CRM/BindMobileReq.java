/*
 * Holds four request fields (three strings and a nested client struct) written under tags 0 to 3
 * and read back in the same order. Null fields are omitted from the output, and client starts
 * null, so it is sent only after being set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindMobileReq extends JceStruct {
    /**
     * Shared prototype passed to readStruct for tag 2, built once when the class loads.
     */
    static ClientInfo cache_client = new ClientInfo();
    public String uid = "";
    public String mobile = "";
    public ClientInfo client = null;
    public String token = "";

    public BindMobileReq() {
    }

    public BindMobileReq(String uid, String mobile, ClientInfo client, String token) {
        this.uid = uid;
        this.mobile = mobile;
        this.client = client;
        this.token = token;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String uid = this.uid;
        if (uid != null) {
            jceEncoder.writeString(uid, 0);
        }
        String mobile = this.mobile;
        if (mobile != null) {
            jceEncoder.writeString(mobile, 1);
        }
        // The struct sits between mobile and token at tag 2, so the write order follows tags 0 to
        // 3 and mirrors readFrom.
        ClientInfo client = this.client;
        if (client != null) {
            jceEncoder.writeStruct(client, 2);
        }
        String token = this.token;
        if (token != null) {
            jceEncoder.writeString(token, 3);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.uid = jceDecoder.readString(0, false);
        this.mobile = jceDecoder.readString(1, false);
        this.client = jceDecoder.readStruct(cache_client, 2, false);
        this.token = jceDecoder.readString(3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
