/*
 * Wraps an array of ProductReq at tag 0 as a JCE request struct. The static one-element cache
 * array is passed to readArray, and the returned array is stored. The field starts null and is
 * written only when non-null.
 */
package com.velrodor.taf.protocol.Advisor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class QueryProductListReq extends JceStruct {
    /**
     * This static array is shared by every instance. It has one slot, which the static block fills
     * with a ProductReq so the decoder has an element of the expected type.
     */
    static ProductReq[] cache_productReqList = new ProductReq[1];

    public ProductReq[] productReqList;

    static {
        cache_productReqList[0] = new ProductReq();
    }

    public QueryProductListReq() {
        // A null list means writeTo emits no tag at all, not an empty array.
        this.productReqList = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.productReqList = jceDecoder.readArray(cache_productReqList, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.productReqList != null) {
            jceEncoder.writeArray(this.productReqList, 0);
        }
        jceEncoder.endWrite();
    }

    public QueryProductListReq(ProductReq[] productReqList) {
        this.productReqList = productReqList;
    }
}
