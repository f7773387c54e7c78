/*
 * Request holding uid, mobile and token strings at tags 0, 1 and 2 and a ClientInfo at tag 3.
 * readFrom and writeTo visit the fields in that same tag order. The strings start as empty and
 * client as null, so an instance built with the no-arg constructor writes three empty strings and
 * leaves out tag 3. A string set to null is also left out.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOAOpenIdInfoReq extends JceStruct {
    /**
     * Shared sample passed to readStruct for tag 3 on every decode of any instance.
     */
    static ClientInfo cache_client = new ClientInfo();
    public ClientInfo client;
    public String mobile;
    public String token;
    public String uid;

    public GetOAOpenIdInfoReq() {
        this.uid = "";
        this.mobile = "";
        this.token = "";
        this.client = null;
    }

    public GetOAOpenIdInfoReq(String uid, String mobile, String token, ClientInfo client) {
        this.uid = uid;
        this.mobile = mobile;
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
        // mobile sits at tag 1, between uid and token, in both readFrom and writeTo, so the two
        // methods must change together.
        this.mobile = jceDecoder.readString(1, false);
        this.token = jceDecoder.readString(2, false);
        this.client = jceDecoder.readStruct(cache_client, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // The flag from endRead is handed back first, so a decoded request re-encodes with the
        // same precision setting.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String uid = this.uid;
        if (uid != null) {
            jceEncoder.writeString(uid, 0);
        }
        String mobile = this.mobile;
        if (mobile != null) {
            jceEncoder.writeString(mobile, 1);
        }
        String token = this.token;
        if (token != null) {
            jceEncoder.writeString(token, 2);
        }
        ClientInfo clientInfo = this.client;
        if (clientInfo != null) {
            jceEncoder.writeStruct(clientInfo, 3);
        }
        jceEncoder.endWrite();
    }
}
