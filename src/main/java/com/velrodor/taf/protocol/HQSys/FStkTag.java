/*
 * Holds a map from integer keys to strings plus one integer, and moves them through the tagged JCE
 * encoding at tags 0 and 1. readFrom records the decoder's double-precision flag in the inherited
 * field, and writeTo reapplies that flag before writing the same two tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class FStkTag extends JceStruct {
    /**
     * Static, so one map is shared by every instance; readFrom hands it to readMap on each decode.
     */
    static Map<Integer, String> cache_mapTag = new HashMap<>();
    public Map<Integer, String> mapTag = null;
    public int iYJType = 0;

    public FStkTag() {
    }

    /**
     * Keeps the caller's map reference without copying it, so later changes to that map show up
     * when the object is written.
     */
    public FStkTag(Map<Integer, String> mapTag, int iYJType) {
        this.mapTag = mapTag;
        this.iYJType = iYJType;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        mapTag = jceInputStream.readMap(cache_mapTag, 0, false);
        iYJType = jceInputStream.readInt(iYJType, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        // A null map is left out entirely, so tag 0 is absent from the output, while iYJType at
        // tag 1 is always written.
        if (null != mapTag) {
            jceOutputStream.writeMap(mapTag, 0);
        }
        jceOutputStream.writeInt(iYJType, 1);
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    // Sample entry tells the decoder the map's key and value types.
    static {
        cache_mapTag.put(0, "");
    }
}
