/*
 * Carries a reply as a map from integer ids to ListAttribute records at tag 0; the map is read as
 * optional and left out on write when null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求订阅位信息应答包
 */
public final class ListInfoRsp extends JceStruct {

    /**
     * Sample map filled at class load with one zero key and a default ListAttribute, which gives
     * readMap both the key type and the value type.
     */
    static Map<Integer, ListAttribute> cache_mListAttributes;

    public Map<Integer, ListAttribute> mListAttributes;

    public ListInfoRsp() {
        this.mListAttributes = null;
    }

    public ListInfoRsp(Map<Integer, ListAttribute> mListAttributes) {
        this.mListAttributes = mListAttributes;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The raw Map cast lets the decoder's result be assigned to the typed field.
        this.mListAttributes = (Map) jceDecoder.readMap(cache_mListAttributes, 0, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {

        jceEncoder.setDoublePrecision(_jce_double_precision_);
        if (this.mListAttributes != null) {
            jceEncoder.writeMap(this.mListAttributes, 0);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }

    static {
        cache_mListAttributes = new HashMap();
        cache_mListAttributes.put(Integer.valueOf(0), new ListAttribute());
    }
}
