/*
 * Response carrying two arrays of HStockRankData: vTop at tag 0 and vLast at tag 1. Each is
 * written only when non-null, so a message may hold either one, both or neither.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFRankSimpRsp extends JceStruct {
    /**
     * Each cache array holds one prototype element, filled by the static block, that tells
     * readArray which element type to build for its tag.
     */
    static HStockRankData[] cache_vTop = new HStockRankData[1];
    static HStockRankData[] cache_vLast = new HStockRankData[1];

    static {
        cache_vTop[0] = new HStockRankData();
        cache_vLast[0] = new HStockRankData();
    }

    public HStockRankData[] vTop = null;
    public HStockRankData[] vLast = null;

    public HMFRankSimpRsp() {
    }

    public HMFRankSimpRsp(HStockRankData[] vTop, HStockRankData[] vLast) {
        this.vTop = vTop;
        this.vLast = vLast;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Both arrays are reassigned from the decoder on every read, independently of each other.
        this.vTop = jceDecoder.readArray(cache_vTop, 0, false);
        this.vLast = jceDecoder.readArray(cache_vLast, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.vTop != null) {
            jceEncoder.writeArray(this.vTop, 0);
        }
        if (this.vLast != null) {
            jceEncoder.writeArray(this.vLast, 1);
        }
        jceEncoder.endWrite();
    }
}
