/*
 * Carries a request of three ints at tags 0 to 2. All three are always written, and only tag 0 is
 * read as required.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStockReq extends JceStruct {
    public int reqSum;
    public int business;
    public int orderType;

    public HotStockReq() {
        // 100 is the default count; because readFrom passes the current value to readInt, a decode
        // into a fresh object starts from it.
        this.reqSum = 100;
        this.business = 0;
        this.orderType = 0;
    }

    public HotStockReq(int reqSum, int business, int orderType) {
        this.reqSum = reqSum;
        this.business = business;
        this.orderType = orderType;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.reqSum = jceDecoder.readInt(this.reqSum, 0, true);
        this.business = jceDecoder.readInt(this.business, 1, false);
        this.orderType = jceDecoder.readInt(this.orderType, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // All three ints are written even when zero, so the required tag 0 is always present in
        // the output.
        jceEncoder.writeInt(this.reqSum, 0);
        jceEncoder.writeInt(this.business, 1);
        jceEncoder.writeInt(this.orderType, 2);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
