/*
 * JCE-serialized response carrying an array of IndexTemplate under tag 1. readFrom fills the
 * array, and writeTo emits it only when it is non-null.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetIndexTemplateRsp extends JceStruct {
    /**
     * Static one-element sample shared by all instances; readArray uses it to build IndexTemplate
     * elements, and it never holds response data.
     */
    static IndexTemplate[] cache_vTemplate;

    static {
        cache_vTemplate = new IndexTemplate[1];
        cache_vTemplate[0] = new IndexTemplate();
    }

    public IndexTemplate[] vTemplate;

    public GetIndexTemplateRsp() {
        this.vTemplate = null;
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vTemplate = decoder.readArray(cache_vTemplate, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (null != this.vTemplate) {
            encoder.writeArray(this.vTemplate, 1);
        }
        encoder.endWrite();
    }

    public GetIndexTemplateRsp(IndexTemplate[] vTemplate) {
        this.vTemplate = vTemplate;
    }
}
