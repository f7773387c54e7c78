/*
 * Carries one string-to-string map as a JCE struct under tag 0. readFrom decodes it between
 * beginRead and endRead using a shared sample map. writeTo encodes the map, leaves the tag out
 * when the map is null, then ends the write.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetMainBigDataRsp extends JceStruct {
    /**
     * Shared template handed to readMap. Its single entry gives the decoder a sample key and value
     * type, so nothing should modify it.
     */
    static Map<String, String> cache_data;
    public Map<String, String> data;

    static {
        HashMap hashMap = new HashMap();
        cache_data = hashMap;
        hashMap.put("", "");
    }

    public GetMainBigDataRsp() {
        this.data = null;
    }

    public GetMainBigDataRsp(Map<String, String> data) {
        this.data = data;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        Map<String, String> map = cache_data;
        jceDecoder.beginRead();
        this.data = (Map) jceDecoder.readMap(map, 0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        Map<String, String> map = this.data;
        if (map != null) {
            jceEncoder.writeMap(map, 0);
        }
        jceEncoder.endWrite();
    }
}
