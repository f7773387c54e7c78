/*
 * Response holding an array of radar indicators under tag 1, which writeTo encodes and readFrom
 * decodes.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  获取雷达指标返回结构
 */
public final class GetMarketRadarFactorRsp extends JceStruct {

    /**
     *  指标接口
     */
    public MarketRadarFactor[] vFactor = null;

    public GetMarketRadarFactorRsp() {
    }

    public GetMarketRadarFactorRsp(MarketRadarFactor[] vFactor) {
        this.vFactor = vFactor;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // A null array is left out of the output, so no tag 1 is written at all.
        if (vFactor != null) {
            encoder.writeArray(vFactor, 1);
        }
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        vFactor = decoder.readArray(cache_vFactor, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }
    /**
     * A static one-element array, shared by every instance, that is handed to readArray when tag 1
     * is decoded.
     */
    static MarketRadarFactor[] cache_vFactor;
    static {
        cache_vFactor = new MarketRadarFactor[1];
        cache_vFactor[0] = new MarketRadarFactor();
    }
}
