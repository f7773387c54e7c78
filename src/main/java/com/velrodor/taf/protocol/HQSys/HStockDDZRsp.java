/*
 * Response whose only member is an array of HDDZData at JCE tag 0. The array is skipped on write
 * when it is null and refilled from the stream by readFrom.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDDZRsp extends JceStruct {
    /**
     * Shared prototype array. Slot 0 gets a default HDDZData in the static block, so readArray has
     * an element type to work from.
     */
    static HDDZData[] cache_vDDZData = new HDDZData[1];

    static {
        cache_vDDZData[0] = new HDDZData();
    }

    public HDDZData[] vDDZData = null;

    public HStockDDZRsp() {
    }

    public HStockDDZRsp(HDDZData[] vDDZData) {
        this.vDDZData = vDDZData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vDDZData = jceDecoder.readArray(cache_vDDZData, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vDDZData != null) {
            jceEncoder.writeArray(this.vDDZData, 0);
        }
        jceEncoder.endWrite();
    }
}
