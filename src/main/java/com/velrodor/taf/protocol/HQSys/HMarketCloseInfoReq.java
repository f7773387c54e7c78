/*
 * Request pairing a header struct at tag 0 with a short array at tag 1. Both are reference fields,
 * so writeTo checks each for null and omits it from the stream. readFrom assigns whatever the
 * decoder yields for both tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMarketCloseInfoReq extends JceStruct {
    /**
     * Static sample handed to readStruct so tag 0 decodes as a HeaderInfo.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-slot sample array that gives readShortArray its element type. It is only passed to the
     * decoder and never written.
     */
    static short[] cache_vMarket = new short[1];

    public HeaderInfo stHeader = null;
    public short[] vMarket = null;

    public HMarketCloseInfoReq() {
    }

    public HMarketCloseInfoReq(HeaderInfo stHeader, short[] vMarket) {
        this.stHeader = stHeader;
        this.vMarket = vMarket;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.vMarket = jceDecoder.readShortArray(cache_vMarket, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.vMarket != null) {
            jceEncoder.writeShortArray(this.vMarket, 1);
        }
        jceEncoder.endWrite();
    }
}
