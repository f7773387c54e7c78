/*
 * Holds plat, openId, authcode and login_type at tags 0 to 3, a string-to-string params map at tag
 * 4 and a ClientInfo at tag 5. readFrom walks the tags in ascending order with readInt,
 * readString, readMap and readStruct. writeTo emits the tags in the same order, skipping any null
 * object field.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class OpenLoginReq extends JceStruct {
    /**
     * Static templates shared by every decode: the map is passed to readMap for tag 4 and the
     * ClientInfo to readStruct for tag 5.
     */
    static Map<String, String> cache_params = new HashMap<>();
    static ClientInfo cache_client = new ClientInfo();

    static {
        // Gives the template map one String-to-String entry when the class is initialised, before
        // any decode runs.
        cache_params.put("", "");
    }

    public int plat = 0;
    public String openId = "";
    public String authcode = "";
    public int login_type = 0;
    public Map<String, String> params = null;
    public ClientInfo client = null;

    public OpenLoginReq() {
    }

    public OpenLoginReq(int plat, String openId, String authcode, int login_type, Map<String, String> params, ClientInfo client) {
        this.plat = plat;
        this.openId = openId;
        this.authcode = authcode;
        this.login_type = login_type;
        this.params = params;
        this.client = client;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.plat = _is.readInt(this.plat, 0, false);
        this.openId = _is.readString(1, false);
        this.authcode = _is.readString(2, false);
        this.login_type = _is.readInt(this.login_type, 3, false);
        this.params = _is.readMap(cache_params, 4, false);
        this.client = _is.readStruct(cache_client, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.plat, 0);
        if (null != this.openId) {
            _os.writeString(this.openId, 1);
        }
        if (null != this.authcode) {
            _os.writeString(this.authcode, 2);
        }
        // Both ints, plat and login_type, are always written, even when 0, so tags 0 and 3 are
        // present in every encoding.
        _os.writeInt(this.login_type, 3);
        if (null != this.params) {
            _os.writeMap(this.params, 4);
        }
        if (null != this.client) {
            _os.writeStruct(this.client, 5);
        }
        _os.endWrite();
    }
}
