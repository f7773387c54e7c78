/*
 * Request holding uid, token, fundId and password strings, an int fundIdType and a ClientInfo,
 * encoded at tags 0, 1, 2, 4, 5 and 6. Neither readFrom nor writeTo uses tag 3, so any renumbering
 * has to be done in both methods alike. The no-arg constructor starts the strings as empty,
 * fundIdType at 0 and client at null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetAccountInfoReq extends JceStruct {
    static ClientInfo cache_client = new ClientInfo();
    public ClientInfo client;
    public String fundId;
    public int fundIdType;
    public String password;
    public String token;
    public String uid;

    public GetAccountInfoReq() {
        this.uid = "";
        this.token = "";
        this.fundId = "";
        this.password = "";
        this.fundIdType = 0;
        this.client = null;
    }

    public GetAccountInfoReq(String uid, String token, String fundId, String password, int fundIdType, ClientInfo client) {
        this.uid = uid;
        this.token = token;
        this.fundId = fundId;
        this.password = password;
        this.fundIdType = fundIdType;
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
        this.fundId = jceDecoder.readString(2, false);
        // password is read from tag 4, the same tag writeTo uses for it; tag 3 is skipped.
        this.password = jceDecoder.readString(4, false);
        // readInt is given the field's current value together with tag 5. On a fresh instance that
        // value is 0.
        this.fundIdType = jceDecoder.readInt(this.fundIdType, 5, false);
        this.client = jceDecoder.readStruct(cache_client, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String uid = this.uid;
        if (uid != null) {
            jceEncoder.writeString(uid, 0);
        }
        String token = this.token;
        if (token != null) {
            jceEncoder.writeString(token, 1);
        }
        String fundId = this.fundId;
        if (fundId != null) {
            jceEncoder.writeString(fundId, 2);
        }
        String password = this.password;
        if (password != null) {
            jceEncoder.writeString(password, 4);
        }
        // Unlike the reference fields, the int is written unconditionally, so tag 5 appears in
        // every encoding, even when fundIdType is 0.
        jceEncoder.writeInt(this.fundIdType, 5);
        ClientInfo clientInfo = this.client;
        if (clientInfo != null) {
            jceEncoder.writeStruct(clientInfo, 6);
        }
        jceEncoder.endWrite();
    }
}
