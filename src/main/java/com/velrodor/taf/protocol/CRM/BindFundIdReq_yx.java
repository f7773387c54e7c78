/*
 * Holds six request fields and round-trips them through the tagged encoder: writeTo emits tags 0,
 * 1, 2, 4, 5 and 6, and readFrom reads exactly those tags in the same order. Tag 3 is used by
 * neither method, so the two must change together if a field is placed there.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BindFundIdReq_yx extends JceStruct {
    /**
     * Shared prototype handed to readStruct for tag 6, built once when the class loads.
     */
    static ClientInfo cache_client = new ClientInfo();
    public String uid = "";
    public String token = "";
    public String fundId = "";
    public String password = "";
    public int fundIdType = 0;
    public ClientInfo client = null;

    public BindFundIdReq_yx() {
    }

    public BindFundIdReq_yx(String uid, String token, String fundId, String password, int fundIdType, ClientInfo client) {
        this.uid = uid;
        this.token = token;
        this.fundId = fundId;
        this.password = password;
        this.fundIdType = fundIdType;
        this.client = client;
    }

    @Override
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
        // The password goes under tag 4, not 3, and readFrom reads it from tag 4 as well.
        String password = this.password;
        if (password != null) {
            jceEncoder.writeString(password, 4);
        }
        // fundIdType is emitted every time, so tag 5 is present even when its value is 0.
        jceEncoder.writeInt(this.fundIdType, 5);
        ClientInfo client = this.client;
        if (client != null) {
            jceEncoder.writeStruct(client, 6);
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
        this.token = jceDecoder.readString(1, false);
        this.fundId = jceDecoder.readString(2, false);
        this.password = jceDecoder.readString(4, false);
        this.fundIdType = jceDecoder.readInt(this.fundIdType, 5, false);
        this.client = jceDecoder.readStruct(cache_client, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
