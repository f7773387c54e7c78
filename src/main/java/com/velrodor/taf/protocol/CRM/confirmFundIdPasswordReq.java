/*
 * Serializable request carrying a ClientInfo, a fund id, an integer id type and a password at tags
 * 0 to 3, read and written in that order. On write, reference fields are skipped when null, but
 * the int is always written.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class confirmFundIdPasswordReq extends JceStruct {
    public ClientInfo client;
    public String fundId;
    public int fundIdType;
    public String password;

    public confirmFundIdPasswordReq() {
        // client defaults to null while the strings default to empty, so a default instance writes
        // tags 1 to 3 but not tag 0.
        this.client = null;
        this.fundId = "";
        this.fundIdType = 0;
        this.password = "";
    }

    public confirmFundIdPasswordReq(ClientInfo clientInfo, String fundId, int fundIdType, String password) {
        this.client = clientInfo;
        this.fundId = fundId;
        this.fundIdType = fundIdType;
        this.password = password;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The shared static cache_client is passed to readStruct for every instance's decode.
        this.client = jceDecoder.readStruct(cache_client, 0, false);
        this.fundId = jceDecoder.readString(1, false);
        this.fundIdType = jceDecoder.readInt(this.fundIdType, 2, false);
        this.password = jceDecoder.readString(3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.client != null) {
            jceEncoder.writeStruct(this.client, 0);
        }
        if (this.fundId != null) {
            jceEncoder.writeString(this.fundId, 1);
        }
        // fundIdType has no null check because it is a primitive, so 0 is written when it was
        // never set.
        jceEncoder.writeInt(this.fundIdType, 2);
        if (this.password != null) {
            jceEncoder.writeString(this.password, 3);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static ClientInfo cache_client = new ClientInfo();
}
