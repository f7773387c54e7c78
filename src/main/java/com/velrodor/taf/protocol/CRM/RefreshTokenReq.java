/*
 * Carries a token at tag 0, a key at tag 1 and a nested ClientInfo at tag 2. readFrom and writeTo
 * keep the same tags and order. client starts null, so tag 2 is not written unless a ClientInfo is
 * set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RefreshTokenReq extends JceStruct {
    /**
     * Static template passed to readStruct for tag 2 and shared by every decode of this class.
     */
    static ClientInfo cache_client = new ClientInfo();

    public String token = "";
    public String key = "";
    public ClientInfo client = null;

    public RefreshTokenReq() {
    }

    public RefreshTokenReq(String token, String key, ClientInfo client) {
        this.token = token;
        this.key = key;
        this.client = client;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.token = _is.readString(0, false);
        this.key = _is.readString(1, false);
        this.client = _is.readStruct(cache_client, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each field, both strings and the struct alike, is written only when non-null.
        if (null != this.token) {
            _os.writeString(this.token, 0);
        }
        if (null != this.key) {
            _os.writeString(this.key, 1);
        }
        if (null != this.client) {
            _os.writeStruct(this.client, 2);
        }
        _os.endWrite();
    }
}
