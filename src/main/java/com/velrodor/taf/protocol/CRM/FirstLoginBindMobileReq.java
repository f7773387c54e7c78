/*
 * Serializes a request carrying a platform int, a mobile string, a code and its id, client info,
 * an auth code, open-account info and a string parameter map. plat sits at tag 0, and the
 * remaining fields use tags 3 through 9; tags 1 and 2 are neither read nor written. Nested
 * ClientInfo and OpenInfoNode values are decoded with readStruct from static samples and encoded
 * with writeStruct. writeTo emits every reference field only when it is non-null, and always emits
 * plat.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FirstLoginBindMobileReq extends JceStruct{
    /**
     * Static samples for readStruct at tags 6 and 8 and for readMap at tag 9. They are shared
     * across all instances, and cache_params gets its one String-to-String entry in the static
     * block.
     */
    static ClientInfo cache_client = new ClientInfo();
    static OpenInfoNode cache_openInfo = new OpenInfoNode();
    static Map<String, String> cache_params = new HashMap();
    public int plat;
    public String mobile;
    public String code;
    public String codeID;
    public ClientInfo client;
    public String authcode;
    public OpenInfoNode openInfo;
    public Map<String, String> params;

    static {
        cache_params.put("", "");
    }

    public FirstLoginBindMobileReq() {
        this.plat = 0;
        this.mobile = "";
        this.code = "";
        this.codeID = "";
        // client, openInfo and params start null, so a default request puts only tags 0, 3, 4, 5
        // and 7 on the wire.
        this.client = null;
        this.authcode = "";
        this.openInfo = null;
        this.params = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tag numbering skips 1 and 2 here. readFrom and writeTo must both keep using 3 to 9 for
        // the remaining fields to stay in step.
        this.plat = jceDecoder.readInt(this.plat, 0, false);
        this.mobile = jceDecoder.readString(3, false);
        this.code = jceDecoder.readString(4, false);
        this.codeID = jceDecoder.readString(5, false);
        this.client = jceDecoder.readStruct(cache_client, 6, false);
        this.authcode = jceDecoder.readString(7, false);
        this.openInfo = jceDecoder.readStruct(cache_openInfo, 8, false);
        // The raw Map from readMap is cast unchecked to Map<String, String>.
        this.params = (Map) jceDecoder.readMap(cache_params, 9, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.plat, 0);
        if (this.mobile != null) {
            jceEncoder.writeString(this.mobile, 3);
        }
        if (this.code != null) {
            jceEncoder.writeString(this.code, 4);
        }
        if (this.codeID != null) {
            jceEncoder.writeString(this.codeID, 5);
        }
        if (this.client != null) {
            jceEncoder.writeStruct(this.client, 6);
        }
        if (this.authcode != null) {
            jceEncoder.writeString(this.authcode, 7);
        }
        if (this.openInfo != null) {
            jceEncoder.writeStruct(this.openInfo, 8);
        }
        if (this.params != null) {
            jceEncoder.writeMap(this.params, 9);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores each argument as given; a null for any reference field drops that field's tag from
     * writeTo's output.
     */
    public FirstLoginBindMobileReq(int plat, String mobile, String code, String codeID, ClientInfo client, String authcode, OpenInfoNode openInfo, Map<String, String> params) {
        this.plat = plat;
        this.mobile = mobile;
        this.code = code;
        this.codeID = codeID;
        this.client = client;
        this.authcode = authcode;
        this.openInfo = openInfo;
        this.params = params;
    }
}
