package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries a reply of a CommonResult at tag 0 and a map from login id to GuidNode at tag 1.
 * readFrom decodes both using static samples shared by the whole class, and writeTo writes back
 * whichever fields are non-null. The map sample is built in the static block, so it exists before
 * any instance can decode.
 */
public final class GetGuidBatchRsp extends JceStruct {
    static Map<String, GuidNode> cache_loginId2Guid;
    static CommonResult cache_result = new CommonResult();
    public Map<String, GuidNode> loginId2Guid;
    public CommonResult result;

    public GetGuidBatchRsp() {
        this.result = null;
        this.loginId2Guid = null;
    }

    public GetGuidBatchRsp(CommonResult result, Map<String, GuidNode> loginId2Guid) {
        this.result = result;
        this.loginId2Guid = loginId2Guid;
    }

    static {
        // The map is stored in the static field before its entry is added. Both names refer to the
        // same object, so the put lands in the shared sample.
        HashMap<String, GuidNode> hashMap = new HashMap<>();
        cache_loginId2Guid = hashMap;
        hashMap.put("", new GuidNode());
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        // The raw Map from readMap is cast without element checks, so the key and value types come
        // from what the decoder builds, not from this line.
        this.loginId2Guid = (Map) jceDecoder.readMap(cache_loginId2Guid, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult commonResult = this.result;
        if (commonResult != null) {
            jceEncoder.writeStruct(commonResult, 0);
        }
        Map<String, GuidNode> map = this.loginId2Guid;
        if (map != null) {
            jceEncoder.writeMap(map, 1);
        }
        jceEncoder.endWrite();
    }
}
