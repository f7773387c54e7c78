/*
 * Bundles the strings cmd, password and dcacheModule with a string-to-string dcacheMap at tags 0
 * to 3. readFrom decodes the tags in ascending order and uses a static sample map for the map's
 * types, and writeTo writes them back in the same order. A null field is left out of the encoding.
 * The no-arg constructor leaves the three strings empty but dcacheMap null, so tag 3 is omitted
 * until a map is set.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DirectDCacheReq extends JceStruct {
    static Map<String, String> cache_dcacheMap;
    public String cmd = "";
    public Map<String, String> dcacheMap = null;
    public String dcacheModule = "";
    public String password = "";

    static {
        // Sample entry tells the decoder the key and value types
        HashMap<String, String> map = new HashMap<>();
        cache_dcacheMap = map;
        // The map holding this pair is a static field, so every instance of the class shares it.
        map.put("", "");
    }

    public DirectDCacheReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.cmd = jceInputStream.readString(0, false);
        this.password = jceInputStream.readString(1, false);
        this.dcacheModule = jceInputStream.readString(2, false);
        // The raw Map cast lets readMap's result be assigned to the Map<String, String> field.
        this.dcacheMap = (Map) jceInputStream.readMap(cache_dcacheMap, 3, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.cmd != null) {
            jceOutputStream.writeString(this.cmd, 0);
        }
        if (this.password != null) {
            jceOutputStream.writeString(this.password, 1);
        }
        if (this.dcacheModule != null) {
            jceOutputStream.writeString(this.dcacheModule, 2);
        }
        if (this.dcacheMap != null) {
            jceOutputStream.writeMap(this.dcacheMap, 3);
        }
        jceOutputStream.endWrite();
    }

    public DirectDCacheReq(String cmd, String password, String dcacheModule, Map<String, String> dcacheMap) {
        this.cmd = cmd;
        this.password = password;
        this.dcacheModule = dcacheModule;
        this.dcacheMap = dcacheMap;
    }
}
