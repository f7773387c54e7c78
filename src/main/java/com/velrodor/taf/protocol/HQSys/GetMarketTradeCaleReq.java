/*
 * Request pairing a HeaderInfo at tag 0 with an array of MarketTradeCaleUnit at tag 1. readFrom
 * decodes both against static sample objects. writeTo writes whichever of the two is non-null, in
 * tag order, after passing the double precision and before endWrite.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMarketTradeCaleReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-slot array whose single MarketTradeCaleUnit, filled in the static block, is the only
     * element sample readArray gets for tag 1.
     */
    static MarketTradeCaleUnit[] cache_vMarketUnit = new MarketTradeCaleUnit[1];

    static {
        cache_vMarketUnit[0] = new MarketTradeCaleUnit();
    }

    public HeaderInfo stHeader = null;
    public MarketTradeCaleUnit[] vMarketUnit = null;

    public GetMarketTradeCaleReq() {
    }

    /**
     * Both references are kept as given, so later changes to the array show up in the next
     * writeTo.
     */
    public GetMarketTradeCaleReq(HeaderInfo stHeader, MarketTradeCaleUnit[] vMarketUnit) {
        this.stHeader = stHeader;
        this.vMarketUnit = vMarketUnit;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.vMarketUnit = jceDecoder.readArray(cache_vMarketUnit, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.vMarketUnit != null) {
            jceEncoder.writeArray(this.vMarketUnit, 1);
        }
        jceEncoder.endWrite();
    }
}
