/*
 * Request holding uid and token strings at tags 0 and 1 and a ClientInfo at tag 2, decoded and
 * encoded in that order. The strings start as empty and client as null, so a default instance
 * writes two empty strings and omits tag 2. Any field set to null is skipped by writeTo.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLoginedDeviceListReq extends JceStruct {
    /**
     * Shared sample passed to readStruct for tag 2 on each decode; it is never stored in client
     * here.
     */
    static ClientInfo cache_client = new ClientInfo();
    public ClientInfo client;
    public String token;
    public String uid;

    public GetLoginedDeviceListReq() {
        this.uid = "";
        this.token = "";
        this.client = null;
    }

    public GetLoginedDeviceListReq(String uid, String token, ClientInfo client) {
        this.uid = uid;
        this.token = token;
        this.client = client;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.uid = jceDecoder.readString(0, false);
        this.token = jceDecoder.readString(1, false);
        // client is read last, at tag 2, the same position writeTo gives it.
        this.client = jceDecoder.readStruct(cache_client, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // Restores the precision flag that readFrom got from endRead, before the first field is
        // written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String uid = this.uid;
        if (uid != null) {
            jceEncoder.writeString(uid, 0);
        }
        String token = this.token;
        if (token != null) {
            jceEncoder.writeString(token, 1);
        }
        ClientInfo clientInfo = this.client;
        if (clientInfo != null) {
            jceEncoder.writeStruct(clientInfo, 2);
        }
        jceEncoder.endWrite();
    }
}
