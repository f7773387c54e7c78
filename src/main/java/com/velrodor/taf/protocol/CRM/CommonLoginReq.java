/*
 * Pairs a CommonLogin at tag 0 with a ClientInfo at tag 1 and encodes both as nested structs. Both
 * fields start null, so a request built with the no-argument constructor writes neither tag.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CommonLoginReq extends JceStruct {
    /**
     * Static templates handed to readStruct. One instance of each serves every decode of this
     * class.
     */
    static CommonLogin cache_login = new CommonLogin();
    static ClientInfo cache_client = new ClientInfo();

    public CommonLogin login = null;
    public ClientInfo client = null;

    public CommonLoginReq() {
    }

    public CommonLoginReq(CommonLogin login, ClientInfo client) {
        this.login = login;
        this.client = client;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // readStruct receives the template and the tag, and its result replaces the field.
        this.login = _is.readStruct(cache_login, 0, false);
        this.client = _is.readStruct(cache_client, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.login) {
            _os.writeStruct(this.login, 0);
        }
        if (null != this.client) {
            _os.writeStruct(this.client, 1);
        }
        _os.endWrite();
    }
}
