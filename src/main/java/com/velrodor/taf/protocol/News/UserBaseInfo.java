/*
 * Serializable user and device identity record. guid and xua are required at tags 0 and 1. imei,
 * mac, upId, a string-to-string extra map and an int bussId are optional at tags 2 to 6. readFrom
 * and writeTo walk the same tags in the same ascending order. The static cache map only tells the
 * decoder which map type to build for tag 5.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserBaseInfo extends JceStruct {
    static Map<String, String> cache_exData;
    public int bussId;
    public Map<String, String> exData;
    public String guid;
    public String imei;
    public String mac;
    public String upId;
    public String xua;

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static {
        HashMap exDataCache = new HashMap();
        cache_exData = exDataCache;
        exDataCache.put("", "");
    }

    /**
     * Strings default to empty and bussId to 0, so by default exData is the only field writeTo
     * leaves out.
     */
    public UserBaseInfo() {
        this.guid = "";
        this.xua = "";
        this.imei = "";
        this.mac = "";
        this.upId = "";
        this.exData = null;
        this.bussId = 0;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.guid = jceDecoder.readString(0, true);
        this.xua = jceDecoder.readString(1, true);
        this.imei = jceDecoder.readString(2, false);
        this.mac = jceDecoder.readString(3, false);
        this.upId = jceDecoder.readString(4, false);
        this.exData = (Map) jceDecoder.readMap(cache_exData, 5, false);
        // The current bussId, 0 after the no-arg constructor, is passed in with tag 6.
        this.bussId = jceDecoder.readInt(this.bussId, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // guid and xua are written without a null check because they are the required tags. The
        // optional strings and the map below are skipped when null, while the int at tag 6 is
        // always written.
        jceEncoder.writeString(this.guid, 0);
        jceEncoder.writeString(this.xua, 1);
        String imei = this.imei;
        if (imei != null) {
            jceEncoder.writeString(imei, 2);
        }
        String mac = this.mac;
        if (mac != null) {
            jceEncoder.writeString(mac, 3);
        }
        String upId = this.upId;
        if (upId != null) {
            jceEncoder.writeString(upId, 4);
        }
        Map<String, String> exData = this.exData;
        if (exData != null) {
            jceEncoder.writeMap(exData, 5);
        }
        jceEncoder.writeInt(this.bussId, 6);
        jceEncoder.endWrite();
    }

    /**
     * Parameters follow tag order, and values are stored as given.
     */
    public UserBaseInfo(String guid, String xua, String imei, String mac, String upId, Map<String, String> exData, int bussId) {
        this.guid = guid;
        this.xua = xua;
        this.imei = imei;
        this.mac = mac;
        this.upId = upId;
        this.exData = exData;
        this.bussId = bussId;
    }
}
