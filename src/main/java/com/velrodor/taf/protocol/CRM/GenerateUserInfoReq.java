/*
 * Request that pairs a ClientInfo at tag 0 with a String-to-String extInfo map at tag 1, read by
 * readFrom and written by writeTo with matching tags. Both fields start as null, so an instance
 * built with the no-arg constructor encodes no fields until one is set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GenerateUserInfoReq extends JceStruct {
    static ClientInfo cache_client = new ClientInfo();
    /**
     * Class-wide sample map passed to readMap for tag 1. The static block below gives it one entry
     * when the class is initialized, which is before any decode can run.
     */
    static Map<String, String> cache_extInfo = new HashMap<>();
    public ClientInfo client;
    public Map<String, String> extInfo;

    public GenerateUserInfoReq() {
        this.client = null;
        this.extInfo = null;
    }

    public GenerateUserInfoReq(ClientInfo client, Map<String, String> extInfo) {
        this.client = client;
        this.extInfo = extInfo;
    }

    static {
        cache_extInfo.put("", "");
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.client = jceDecoder.readStruct(cache_client, 0, false);
        // readMap's result is cast to a raw Map, so the element types of extInfo rest on what the
        // decoder builds, not on this cast.
        this.extInfo = (Map) jceDecoder.readMap(cache_extInfo, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        ClientInfo clientInfo = this.client;
        if (clientInfo != null) {
            jceEncoder.writeStruct(clientInfo, 0);
        }
        Map<String, String> map = this.extInfo;
        if (map != null) {
            jceEncoder.writeMap(map, 1);
        }
        jceEncoder.endWrite();
    }
}
