/*
 * Response carrying a string-to-string result map at tag 0. readFrom decodes it against a static
 * sample map. writeTo skips the tag when result is null, so a null map produces no tag 0 at all.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetSmartSelectionListRsp extends JceStruct {
    /**
     * Static sample shared by every instance and passed to readMap. It is filled once in the
     * static block and only read afterwards.
     */
    static Map<String, String> cache_result;
    public Map<String, String> result;

    static {
        HashMap hashMap = new HashMap();
        cache_result = hashMap;
        hashMap.put("", "");
    }

    public GetSmartSelectionListRsp() {
        this.result = null;
    }

    public GetSmartSelectionListRsp(Map<String, String> result) {
        this.result = result;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        Map<String, String> map = cache_result;
        jceDecoder.beginRead();
        this.result = (Map) jceDecoder.readMap(map, 0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        Map<String, String> map = this.result;
        if (map != null) {
            jceEncoder.writeMap(map, 0);
        }
        jceEncoder.endWrite();
    }
}
