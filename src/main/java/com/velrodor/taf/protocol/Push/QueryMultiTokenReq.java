/*
 * Encodes an app id at tag 0 and a String-to-Integer map at tag 1. Each is written only when
 * non-null, and both are read back as optional in the same tag order.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QueryMultiTokenReq extends JceStruct {
    /**
     * Sample map shared by all instances. Its single String-to-Integer entry is passed to readMap
     * to supply the key and value types for tag 1.
     */
    static Map<String, Integer> cache_mapGuid = new HashMap();
    static {
        cache_mapGuid.put("", 0);
    }
    public String sAppId;
    public Map<String, Integer> mapGuid;

    public QueryMultiTokenReq() {
        this.sAppId = "";
        this.mapGuid = null;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sAppId != null) {
            encoder.writeString(this.sAppId, 0);
        }

        if (this.mapGuid != null) {
            encoder.writeMap(this.mapGuid, 1);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sAppId = decoder.readString(0, false);
        // Because of the raw cast, the decoded entries are not checked against String and Integer
        // when they are assigned.
        this.mapGuid = (Map)decoder.readMap(cache_mapGuid, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * The map reference is stored as given, so later edits by the caller change what writeTo
     * emits.
     */
    public QueryMultiTokenReq(String sAppId, Map<String, Integer> mapGuid) {
        this.sAppId = sAppId;
        this.mapGuid = mapGuid;
    }
}
