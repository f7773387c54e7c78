/*
 * Holds four strings and a nested client struct, written under tags 0 to 4 and read back in the
 * same order. Null strings and a null client are left out of the output; client is null until set,
 * so an instance built with the no-argument constructor sends only the four strings.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckMobileCodeOfBindFundId_yx extends JceStruct {
    /**
     * Prototype shared by all instances and passed to readStruct for tag 4; it is created once at
     * class load.
     */
    static ClientInfo cache_client = new ClientInfo();
    public String uid = "";
    public String token = "";
    public String code = "";
    public String codeID = "";
    public ClientInfo client = null;

    public CheckMobileCodeOfBindFundId_yx() {
    }

    /**
     * Arguments are stored as given, so a null here suppresses that tag in writeTo.
     */
    public CheckMobileCodeOfBindFundId_yx(String uid, String token, String code, String codeID, ClientInfo client) {
        this.uid = uid;
        this.token = token;
        this.code = code;
        this.codeID = codeID;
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
        String code = this.code;
        if (code != null) {
            jceEncoder.writeString(code, 2);
        }
        String codeID = this.codeID;
        if (codeID != null) {
            jceEncoder.writeString(codeID, 3);
        }
        ClientInfo client = this.client;
        if (client != null) {
            jceEncoder.writeStruct(client, 4);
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
        this.code = jceDecoder.readString(2, false);
        this.codeID = jceDecoder.readString(3, false);
        this.client = jceDecoder.readStruct(cache_client, 4, false);
        // The precision endRead reports is stored for the next writeTo.
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
