/*
 * Decodes and encodes a response with an int status at tag 0, a message string at tag 1, and a map
 * from Integer keys to String values at tag 2. writeTo always emits ret, and emits msg and the map
 * only when they are non-null. Reads and writes follow the same tag order, bracketed by the
 * precision hand-off through the inherited field.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ExtendClassInfoRsp extends JceStruct {
    /**
     * Static one-entry map handed to readMap as its sample; the static block puts its
     * Integer-to-String entry in before first use, and all instances share it.
     */
    static Map<Integer, String> cache_type2DetailJson = new HashMap();
    public int ret;
    public String msg;
    public Map<Integer, String> type2DetailJson;

    static {
        cache_type2DetailJson.put(0, "");
    }

    public ExtendClassInfoRsp() {
        this.ret = 0;
        this.msg = "";
        // With the map left null, a default response writes only tags 0 and 1.
        this.type2DetailJson = null;
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.ret = jceDecoder.readInt(this.ret, 0, false);
        this.msg = jceDecoder.readString(1, false);
        // readMap returns a raw Map, which is cast unchecked to Map<Integer, String> here.
        this.type2DetailJson = (Map) jceDecoder.readMap(cache_type2DetailJson, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.ret, 0);
        if (this.msg != null) {
            jceEncoder.writeString(this.msg, 1);
        }
        if (this.type2DetailJson != null) {
            jceEncoder.writeMap(this.type2DetailJson, 2);
        }
        jceEncoder.endWrite();
    }

    public ExtendClassInfoRsp(int ret, String msg, Map<Integer, String> type2DetailJson) {
        this.ret = ret;
        this.msg = msg;
        this.type2DetailJson = type2DetailJson;
    }
}
