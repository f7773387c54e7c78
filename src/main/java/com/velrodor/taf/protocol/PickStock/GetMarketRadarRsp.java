/*
 * Response with stock entries under tag 1 and the request time under tag 2. The stock entry type
 * comes from the DataCenter package.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.protocol.DataCenter.TargetStockInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  获取雷达数据返回结构
 */
public final class GetMarketRadarRsp extends JceStruct {

    /**
     *  指标数据
     */
    public TargetStockInfo[] vStock = null;

    /**
     *  请求时间
     */
    public int iTime = 0;

    public GetMarketRadarRsp() {
    }

    public GetMarketRadarRsp(TargetStockInfo[] vStock, int iTime) {
        this.vStock = vStock;
        this.iTime = iTime;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // vStock is skipped when it is null, but iTime is always written, so even a default
        // response carries tag 2 with the value 0.
        if (vStock != null) {
            encoder.writeArray(vStock, 1);
        }
        encoder.writeInt(iTime, 2);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        vStock = decoder.readArray(cache_vStock, 1, false);
        iTime = decoder.readInt(iTime, 2, false);
        _jce_double_precision_ = decoder.endRead();
    }
    /**
     * A static one-element TargetStockInfo array, shared by every instance, that is passed to
     * readArray for tag 1.
     */
    static TargetStockInfo[] cache_vStock;
    static {
        cache_vStock = new TargetStockInfo[1];
        cache_vStock[0] = new TargetStockInfo();
    }
}
