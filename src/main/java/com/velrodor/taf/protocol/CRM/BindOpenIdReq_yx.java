/*
 * Holds eight request fields, among them a string map and two nested structs, writes them under
 * tags 0 to 7 and reads them back in the same order. Strings, the map and the structs are skipped
 * while null, while platform and actionType are written every time. The static block fills the
 * cache fields that readFrom passes to readMap and readStruct as prototypes.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class BindOpenIdReq_yx extends JceStruct {
    /**
     * Declared without initializers and assigned in the static block below, which runs at class
     * initialization, before any instance can call readFrom.
     */
    static Map<String, String> cache_params;
    static OpenInfoNode cache_openInfo;
    static int cache_actionType;
    static ClientInfo cache_client;
    public String uid = "";
    public String token = "";
    public int platform = 0;
    public String authcode = "";
    /**
     * Null by default, so no tag 4 is written until a map is assigned.
     */
    public Map<String, String> params = null;
    public OpenInfoNode openInfo = null;
    public int actionType = 0;
    public ClientInfo client = null;

    public BindOpenIdReq_yx() {
    }

    public BindOpenIdReq_yx(String uid, String token, int platform, String authcode, Map<String, String> params, OpenInfoNode openInfo, int actionType, ClientInfo client) {
        this.uid = uid;
        this.token = token;
        this.platform = platform;
        this.authcode = authcode;
        this.params = params;
        this.openInfo = openInfo;
        this.actionType = actionType;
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
        jceEncoder.writeInt(this.platform, 2);
        String authcode = this.authcode;
        if (authcode != null) {
            jceEncoder.writeString(authcode, 3);
        }
        Map<String, String> params = this.params;
        if (params != null) {
            jceEncoder.writeMap(params, 4);
        }
        OpenInfoNode openInfo = this.openInfo;
        if (openInfo != null) {
            jceEncoder.writeStruct(openInfo, 5);
        }
        jceEncoder.writeInt(this.actionType, 6);
        ClientInfo client = this.client;
        if (client != null) {
            jceEncoder.writeStruct(client, 7);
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
        this.platform = jceDecoder.readInt(this.platform, 2, false);
        this.authcode = jceDecoder.readString(3, false);
        // cache_params, which holds one entry after class load, is passed as the map prototype for
        // tag 4.
        this.params = (Map) jceDecoder.readMap(cache_params, 4, false);
        this.openInfo = jceDecoder.readStruct(cache_openInfo, 5, false);
        this.actionType = jceDecoder.readInt(this.actionType, 6, false);
        this.client = jceDecoder.readStruct(cache_client, 7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    static {
        // The map gets one entry before it is used, so the prototype carries a String key and a
        // String value.
        HashMap hashMap = new HashMap();
        cache_params = hashMap;
        hashMap.put("", "");
        cache_openInfo = new OpenInfoNode();
        cache_actionType = 0;
        cache_client = new ClientInfo();
    }
}
