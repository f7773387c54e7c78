/*
 * Request pairing a header at tag 0 with an int array at tag 1. Each is left out of the output
 * when null, and both are reassigned from the decoder on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOptionUnderlyingDictReq extends JceStruct {
    /**
     * Static sample passed to readStruct so tag 0 decodes as a HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-slot sample that gives readIntArray its element type. It is only passed to the decoder.
     */
    static int[] cache_vecMarket = new int[1];

    public HeaderInfo stHeader = null;
    public int[] vecMarket = null;

    public HOptionUnderlyingDictReq() {
    }

    public HOptionUnderlyingDictReq(HeaderInfo stHeader, int[] vecMarket) {
        this.stHeader = stHeader;
        this.vecMarket = vecMarket;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        // vecMarket is an int array here, so it is read with readIntArray rather than the
        // short-array call HMarketCloseInfoReq uses for its markets.
        this.vecMarket = jceDecoder.readIntArray(cache_vecMarket, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.vecMarket != null) {
            jceEncoder.writeIntArray(this.vecMarket, 1);
        }
        jceEncoder.endWrite();
    }
}
