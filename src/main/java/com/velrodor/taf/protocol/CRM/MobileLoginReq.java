/*
 * Carries a mobile login request under JCE tags 0 to 5: mobile, code and codeID strings, a nested
 * ClientInfo, a String-to-String params map and an int login_type. writeTo drops any null field,
 * but login_type is always written. readFrom reads every tag as optional. The static prototypes
 * cache_client and cache_params are shared by all instances and are given to the decoder for tags
 * 3 and 4.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class MobileLoginReq extends JceStruct {
    public String mobile;

    public String code;

    public String codeID;

    public ClientInfo client;

    public Map<String, String> params;

    public int login_type;

    /**
     * Prototype for tag 4; the static block fills it with one String-to-String entry so the
     * decoder has element types.
     */
    static Map<String, String> cache_params;

    public MobileLoginReq() {
        this.mobile = "";
        this.code = "";
        this.codeID = "";
        this.client = null;
        this.params = null;
        this.login_type = 0;
    }

    /**
     * Defaults are set first and then overwritten, so null arguments remain null and their tags
     * are skipped on write.
     */
    public MobileLoginReq(String mobile, String code, String codeID, ClientInfo client, Map<String, String> params, int login_type) {
        this.mobile = "";
        this.code = "";
        this.codeID = "";
        this.client = null;
        this.params = null;
        this.login_type = 0;
        this.mobile = mobile;
        this.code = code;
        this.codeID = codeID;
        this.client = client;
        this.params = params;
        this.login_type = login_type;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (this.mobile != null) {
            _os.writeString(this.mobile, 0);
        }
        if (this.code != null) {
            _os.writeString(this.code, 1);
        }
        if (this.codeID != null) {
            _os.writeString(this.codeID, 2);
        }
        if (this.client != null) {
            _os.writeStruct(this.client, 3);
        }
        if (this.params != null) {
            _os.writeMap(this.params, 4);
        }
        _os.writeInt(this.login_type, 5);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.mobile = _is.readString(0, false);
        this.code = _is.readString(1, false);
        this.codeID = _is.readString(2, false);
        // Passes the shared ClientInfo prototype so the decoder knows the struct type for tag 3.
        this.client = _is.readStruct(cache_client, 3, false);
        // The raw Map returned for tag 4 is cast unchecked to the String-to-String field type.
        this.params = (Map) _is.readMap(cache_params, 4, false);
        // With the current value as the fallback, a missing tag 5 keeps login_type at 0 on a fresh
        // instance.
        this.login_type = _is.readInt(this.login_type, 5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    static ClientInfo cache_client = new ClientInfo();


    static {
        cache_params = new HashMap();
        cache_params.put("", "");
    }

}
