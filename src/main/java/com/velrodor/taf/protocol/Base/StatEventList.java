/*
 * Batch of statistic events keyed by two levels of string names, sent with a GUID, a client
 * string, a token and an optional uid. Tags 0 to 2 are read with the required flag and written
 * without null checks. The uid and the nested map at tags 3 and 4 are optional and are skipped on
 * write when null. The static block builds a map template for readMap.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StatEventList extends JceStruct {
    static byte[] cache_vGuid;

    public byte[] vGuid = null;

    public String sXua = "";

    public String sToken = "";

    public String uid = "";

    static Map<String, Map<String, StatEvent>> cache_mapEvents;

    public Map<String, Map<String, StatEvent>> mapEvents = null;

    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
        // The template maps an empty key to an inner map, which in turn maps an empty key to a
        // default StatEvent. It gives readMap the key and value types at both levels rather than
        // real entries.
        cache_mapEvents = new HashMap<String, Map<String, StatEvent>>();
        HashMap<String, StatEvent> hashMap;
        hashMap = new HashMap<String, StatEvent>();
        hashMap.put("", new StatEvent());
        cache_mapEvents.put("", hashMap);
    }

    public StatEventList() {
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vGuid = jceDecoder.readBytes(cache_vGuid, 0, true);
        this.sXua = jceDecoder.readString(1, true);
        this.sToken = jceDecoder.readString(2, true);
        this.uid = jceDecoder.readString(3, false);
        // readMap's result is cast through the raw Map type to fit the generic field. The nested
        // key and value types come from the template built in the static block.
        this.mapEvents = (Map) jceDecoder.readMap(cache_mapEvents, 4, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeBytes(this.vGuid, 0);
        jceOutputStream.writeString(this.sXua, 1);
        jceOutputStream.writeString(this.sToken, 2);
        if (this.uid != null) {
            jceOutputStream.writeString(this.uid, 3);
        }
        if (this.mapEvents != null) {
            jceOutputStream.writeMap(this.mapEvents, 4);
        }
        jceOutputStream.endWrite();
    }

    public StatEventList(byte[] vGuid, String sXua, String sToken, String uid, Map<String, Map<String, StatEvent>> mapEvents) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sToken = sToken;
        this.uid = uid;
        this.mapEvents = mapEvents;
    }
}
