/*
 * Wraps a single map from integer keys to QueryTokenInfo values under tag 0. The map is written
 * only when non-null and is read back as optional.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QueryBatchTokenRsp extends JceStruct {
    /**
     * The one sample entry, with an Integer key and a QueryTokenInfo value, gives readMap the key
     * and value types for tag 0. All instances share this map.
     */
    static Map<Integer, QueryTokenInfo> cache_mapInfo = new HashMap();
    static {
        cache_mapInfo.put(0, new QueryTokenInfo());
    }
    public Map<Integer, QueryTokenInfo> mapInfo;

    public QueryBatchTokenRsp() {
        this.mapInfo = null;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mapInfo != null) {
            encoder.writeMap(this.mapInfo, 0);
        }

        encoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The result is cast to a raw Map before it is assigned, so entries are not checked
        // against Integer and QueryTokenInfo at this point.
        this.mapInfo = (Map)decoder.readMap(cache_mapInfo, 0, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public QueryBatchTokenRsp(Map<Integer, QueryTokenInfo> mapInfo) {
        this.mapInfo = mapInfo;
    }
}
