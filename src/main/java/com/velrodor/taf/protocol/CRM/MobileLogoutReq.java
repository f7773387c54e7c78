/*
 * Carries a logout request with a token string at tag 0 and a nested ClientInfo at tag 1. writeTo
 * leaves out null fields, and readFrom reads both tags as optional, decoding tag 1 against the
 * shared cache_client prototype.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MobileLogoutReq extends JceStruct {
    public String token;

    public ClientInfo client;

    public MobileLogoutReq() {
        this.token = "";
        this.client = null;
    }

    public MobileLogoutReq(String token, ClientInfo client) {
        this.token = "";
        this.client = null;
        this.token = token;
        this.client = client;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.token != null) {
            _os.writeString(this.token, 0);
        }
        if (this.client != null) {
            _os.writeStruct(this.client, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.token = _is.readString(0, false);
        // The shared static prototype tells readStruct to decode tag 1 as a ClientInfo.
        this.client = _is.readStruct(cache_client, 1, false);
        // Stores the precision from endRead for the next writeTo.
        this._jce_double_precision_ = _is.endRead();
    }

    static ClientInfo cache_client = new ClientInfo();

}
