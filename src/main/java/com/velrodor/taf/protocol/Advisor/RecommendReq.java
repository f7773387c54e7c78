/*
 * Request struct with two optional fields: an int array at tag 0 and a string at tag 1. readFrom
 * and writeTo must use the same tag numbers, and writeTo skips any field that is null.
 */
package com.velrodor.taf.protocol.Advisor;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RecommendReq extends JceStruct {
    public int[] productType;
    public String authorityId;
    /**
     * Static sample array passed to readIntArray; every instance shares this one array.
     */
    static int[] cache_productType = new int[1];
    static {
        cache_productType[0] = 0;
    }

    public RecommendReq() {
        // With productType null, a default-built request writes only tag 1, holding the empty
        // authorityId.
        this.productType = null;
        this.authorityId = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.productType = jd.readIntArray(cache_productType, 0, false);
        this.authorityId = jd.readString(1, false);
        // The precision returned by endRead is kept so that writeTo applies it again.
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(this._jce_double_precision_);
        if (null != this.productType) {
            je.writeIntArray(this.productType, 0);
        }
        if (null != this.authorityId) {
            je.writeString(this.authorityId, 1);
        }
        je.endWrite();
    }

    public RecommendReq(int[] productType, String authorityId) {
        this.productType = productType;
        this.authorityId = authorityId;
    }
}
