/*
 * Response carrying the user's column lists at tag 0 and a map from int keys to ListAttribute at
 * tag 1, both optional. The static block builds a prototype map with one entry, key 0 mapped to a
 * blank ListAttribute, and a blank UserNewsColumnList. readFrom passes these to the decoder as
 * type templates, and writeTo leaves out whichever field is null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserColumnShowListRsp extends JceStruct {
    static UserNewsColumnList cache_data;
    static Map<Integer, ListAttribute> cache_listAttrs;
    public UserNewsColumnList data;
    public Map<Integer, ListAttribute> listAttrs;

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static {
        HashMap listAttrsCache = new HashMap();
        cache_listAttrs = listAttrsCache;
        // The key 0 and the blank ListAttribute only fix the map's key and value types, since this
        // map serves solely as the readMap template.
        listAttrsCache.put(0, new ListAttribute());
        cache_data = new UserNewsColumnList();
    }

    /**
     * Both fields start null, so a no-arg instance encodes with no tags at all.
     */
    public UserColumnShowListRsp() {
        this.data = null;
        this.listAttrs = null;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.data = jceDecoder.readStruct(cache_data, 0, false);
        this.listAttrs = (Map) jceDecoder.readMap(cache_listAttrs, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        UserNewsColumnList userNewsColumnList = this.data;
        if (userNewsColumnList != null) {
            jceEncoder.writeStruct(userNewsColumnList, 0);
        }
        Map<Integer, ListAttribute> listAttrs = this.listAttrs;
        if (listAttrs != null) {
            jceEncoder.writeMap(listAttrs, 1);
        }
        jceEncoder.endWrite();
    }

    public UserColumnShowListRsp(UserNewsColumnList userNewsColumnList, Map<Integer, ListAttribute> listAttrs) {
        this.data = userNewsColumnList;
        this.listAttrs = listAttrs;
    }
}
