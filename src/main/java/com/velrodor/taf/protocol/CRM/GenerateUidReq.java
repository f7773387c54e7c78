/*
 * Encodes a request with a mobile string at tag 0, a client id string at tag 1 and a nested
 * ClientInfo at tag 2. writeTo checks every field for null, so a request built with all nulls
 * writes nothing between setDoublePrecision and endWrite.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GenerateUidReq extends JceStruct {
    /**
     * Static ClientInfo sample for readStruct at tag 2, shared by all instances.
     */
    static ClientInfo cache_client = new ClientInfo();
    public String mobile;
    public String clientId;
    public ClientInfo client;

    public GenerateUidReq() {
        this.mobile = "";
        this.clientId = "";
        // client starts null, so a default request writes only the two empty strings at tags 0 and
        // 1.
        this.client = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mobile = jceDecoder.readString(0, false);
        this.clientId = jceDecoder.readString(1, false);
        this.client = jceDecoder.readStruct(cache_client, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mobile != null) {
            jceEncoder.writeString(this.mobile, 0);
        }
        if (this.clientId != null) {
            jceEncoder.writeString(this.clientId, 1);
        }
        if (this.client != null) {
            jceEncoder.writeStruct(this.client, 2);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores the arguments as given; any null among them is skipped by writeTo.
     */
    public GenerateUidReq(String mobile, String clientId, ClientInfo client) {
        this.mobile = mobile;
        this.clientId = clientId;
        this.client = client;
    }
}
