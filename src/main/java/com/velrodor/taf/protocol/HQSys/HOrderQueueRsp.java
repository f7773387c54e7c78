/*
 * Wraps an HOrderQueue array under tag 0. writeTo skips the tag when the array is null, and
 * readFrom reads it as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderQueueRsp extends JceStruct {
    /**
     * One-element array whose only slot the static block fills before any readFrom can pass it to
     * readArray at tag 0; it is shared by all instances.
     */
    static HOrderQueue[] cache_vOrderData = new HOrderQueue[1];

    static {
        cache_vOrderData[0] = new HOrderQueue();
    }

    public HOrderQueue[] vOrderData = null;

    public HOrderQueueRsp() {
    }

    public HOrderQueueRsp(HOrderQueue[] vOrderData) {
        this.vOrderData = vOrderData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vOrderData = jceDecoder.readArray(cache_vOrderData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vOrderData != null) {
            jceEncoder.writeArray(this.vOrderData, 0);
        }
        jceEncoder.endWrite();
    }
}
