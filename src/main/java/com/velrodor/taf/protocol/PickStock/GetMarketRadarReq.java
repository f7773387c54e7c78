/*
 * Request carrying an array of HFactorParam conditions under tag 1, which writeTo encodes and
 * readFrom decodes.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  获取雷达数据请求
 */
public final class GetMarketRadarReq extends JceStruct {

    /**
     *  指标接口
     */
    public HFactorParam[] vCondition = null;

    public GetMarketRadarReq() {
    }

    public GetMarketRadarReq(HFactorParam[] vCondition) {
        this.vCondition = vCondition;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // A null array is left out of the output, so no tag 1 is written at all.
        if (vCondition != null) {
            encoder.writeArray(vCondition, 1);
        }
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        vCondition = decoder.readArray(cache_vCondition, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }
    /**
     * A static one-element array, shared by every instance, that is handed to readArray when tag 1
     * is decoded.
     */
    static HFactorParam[] cache_vCondition;
    static {
        cache_vCondition = new HFactorParam[1];
        cache_vCondition[0] = new HFactorParam();
    }
}
