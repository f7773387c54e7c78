/*
 * Identifies one product as a JCE struct, with productType at tag 0 and productId at tag 1, which
 * is the reverse of the field declaration order. Both ints are always written, even when 0. The
 * two-argument constructor takes its parameters in tag order, type first.
 */
package com.velrodor.taf.protocol.Advisor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class ProductReq extends JceStruct {
    public int productId;
    public int productType;

    public ProductReq() {
        this.productType = 0;
        this.productId = 0;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.productType = jceDecoder.readInt(this.productType, 0, false);
        this.productId = jceDecoder.readInt(this.productId, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.productType, 0);
        jceEncoder.writeInt(this.productId, 1);
        jceEncoder.endWrite();
    }

    public ProductReq(int productType, int productId) {
        this.productType = productType;
        this.productId = productId;
    }
}
