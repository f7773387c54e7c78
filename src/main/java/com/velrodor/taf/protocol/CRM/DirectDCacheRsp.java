/*
 * Returns a CommonResult at tag 0 and two string-to-string maps, dcacheMap at tag 1 and batchValue
 * at tag 2. readFrom decodes them in tag order against three static templates, and writeTo writes
 * them in the same order, skipping any that are null. All three fields start null, so an object
 * from the no-arg constructor encodes with no field tags.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class DirectDCacheRsp extends JceStruct {
    /**
     * Both map templates are static, so every instance decodes against the same two maps.
     */
    static Map<String, String> cache_batchValue;
    static Map<String, String> cache_dcacheMap;
    static CommonResult cache_result = new CommonResult();
    public Map<String, String> batchValue = null;
    public Map<String, String> dcacheMap = null;
    public CommonResult result = null;

    static {
        // Sample entries tell the decoder the key and value types
        HashMap<String, String> map = new HashMap<>();
        cache_dcacheMap = map;
        map.put("", "");
        // A second, separate map is created so that tags 1 and 2 do not share one template object.
        map = new HashMap<>();
        cache_batchValue = map;
        map.put("", "");
    }

    public DirectDCacheRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        this.result = jceInputStream.readStruct(cache_result, 0, false);
        this.dcacheMap = (Map) jceInputStream.readMap(cache_dcacheMap, 1, false);
        this.batchValue = (Map) jceInputStream.readMap(cache_batchValue, 2, false);
        this._jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        if (this.result != null) {
            jceOutputStream.writeStruct(this.result, 0);
        }
        if (this.dcacheMap != null) {
            jceOutputStream.writeMap(this.dcacheMap, 1);
        }
        if (this.batchValue != null) {
            jceOutputStream.writeMap(this.batchValue, 2);
        }
        jceOutputStream.endWrite();
    }

    /**
     * The arguments are stored as given, and this constructor makes no copy of the maps.
     */
    public DirectDCacheRsp(CommonResult result, Map<String, String> dcacheMap, Map<String, String> batchValue) {
        this.result = result;
        this.dcacheMap = dcacheMap;
        this.batchValue = batchValue;
    }
}
