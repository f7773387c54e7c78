/*
 * Serializable username/password login request carrying a ClientInfo, a uid and an integer login
 * type as tagged fields. readFrom and writeTo use tags 0 to 3 and 5 in the same order, and tag 4
 * is used by neither.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UsernameLoginReq extends JceStruct {
    public String username;
    public String password;
    public ClientInfo client;
    public String uid;
    public int login_type;

    public UsernameLoginReq() {
        this.username = "";
        this.password = "";
        // client starts null, so a default-built request writes no tag 2 until a ClientInfo is
        // assigned.
        this.client = null;
        this.uid = "";
        this.login_type = 0;
    }

    public UsernameLoginReq(String username, String password, ClientInfo clientInfo, String uid, int login_type) {
        this.username = username;
        this.password = password;
        this.client = clientInfo;
        this.uid = uid;
        this.login_type = login_type;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.username = jceDecoder.readString(0, false);
        this.password = jceDecoder.readString(1, false);
        // cache_client, one static ClientInfo, is passed to readStruct on every decode of every
        // instance.
        this.client = jceDecoder.readStruct(cache_client, 2, false);
        this.uid = jceDecoder.readString(3, false);
        // login_type sits at tag 5 on both read and write; changing either side alone would put
        // the two out of step.
        this.login_type = jceDecoder.readInt(this.login_type, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.username != null) {
            jceEncoder.writeString(this.username, 0);
        }
        if (this.password != null) {
            jceEncoder.writeString(this.password, 1);
        }
        if (this.client != null) {
            jceEncoder.writeStruct(this.client, 2);
        }
        if (this.uid != null) {
            jceEncoder.writeString(this.uid, 3);
        }
        jceEncoder.writeInt(this.login_type, 5);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static ClientInfo cache_client = new ClientInfo();
}
