/*
 * Response carrying a two-level string map under tag 0: readFrom replaces mapCommInfo with what
 * readMap returns, and writeTo writes it back only when it is not null, so a default-built
 * response encodes no field at all.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HCommInfoRsp extends JceStruct {
    /**
     * Sample for readMap, filled once in the static block with one outer entry holding an inner
     * string-to-string map, so the decoder is handed an example of both levels.
     */
    static Map<String, Map<String, String>> cache_mapCommInfo = new HashMap<>();

    static {
        Map<String, String> mapCommInfoValue = new HashMap<>();
        mapCommInfoValue.put("", "");
        cache_mapCommInfo.put("", mapCommInfoValue);
    }

    public Map<String, Map<String, String>> mapCommInfo = null;

    public HCommInfoRsp() {
    }

    public HCommInfoRsp(Map<String, Map<String, String>> mapCommInfo) {
        this.mapCommInfo = mapCommInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mapCommInfo = jceDecoder.readMap(cache_mapCommInfo, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mapCommInfo != null) {
            jceEncoder.writeMap(this.mapCommInfo, 0);
        }
        jceEncoder.endWrite();
    }
}
