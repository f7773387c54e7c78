/*
 * Returns auction minute data as an array of HRTMinDataAuc under tag 0 of a Jce struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRtminAuctionRsp extends JceStruct {
    /**
     * Single-slot template array. Its element is created in the static block and handed to
     * readArray as the element type.
     */
    static HRTMinDataAuc[] cache_vRTMinAuc = new HRTMinDataAuc[1];

    static {
        cache_vRTMinAuc[0] = new HRTMinDataAuc();
    }

    public HRTMinDataAuc[] vRTMinAuc = null;

    public HRtminAuctionRsp() {
    }

    public HRtminAuctionRsp(HRTMinDataAuc[] vRTMinAuc) {
        this.vRTMinAuc = vRTMinAuc;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vRTMinAuc = jceDecoder.readArray(cache_vRTMinAuc, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null vRTMinAuc omits tag 0 entirely, whereas an empty non-null array is still written.
        if (this.vRTMinAuc != null) {
            jceEncoder.writeArray(this.vRTMinAuc, 0);
        }
        jceEncoder.endWrite();
    }
}
