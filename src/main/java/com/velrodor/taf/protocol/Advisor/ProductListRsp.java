/*
 * Pairs a BasicRsp at tag 0 with an array of ProductRsp at tag 1. readFrom passes the static
 * cache_ instances to readStruct and readArray and stores whatever those calls return. writeTo
 * emits each field only when it is non-null.
 */
package com.velrodor.taf.protocol.Advisor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class ProductListRsp extends JceStruct {
    static BasicRsp cache_basicRsp;
    static ProductRsp[] cache_productList;
    public BasicRsp basicRsp;
    public ProductRsp[] productList;

    static {
        cache_basicRsp = new BasicRsp();
        // This one-element array holds a ProductRsp, giving readArray an element instance of the
        // expected type.
        cache_productList = new ProductRsp[1];
        cache_productList[0] = new ProductRsp();
    }


    public ProductListRsp() {
        // Both fields start null, so writing a default instance emits neither tag.
        this.basicRsp = null;
        this.productList = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.basicRsp = jceDecoder.readStruct(cache_basicRsp, 0, false);
        this.productList = jceDecoder.readArray(cache_productList, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.basicRsp != null) {
            jceEncoder.writeStruct(this.basicRsp, 0);
        }
        if (this.productList != null) {
            jceEncoder.writeArray(this.productList, 1);
        }
        jceEncoder.endWrite();
    }

    public ProductListRsp(BasicRsp basicRsp, ProductRsp[] productList) {
        this.basicRsp = basicRsp;
        this.productList = productList;
    }
}
