/*
 * Reply struct with two maps keyed by Double, one to Long values (tag 0) and one to HPriceVolInfo
 * values (tag 1), plus an HStatisticTrans struct at tag 2. readFrom decodes all three, and writeTo
 * writes each only when it is non-null, in the same tag order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class HVolPriceRsp extends JceStruct {
    /**
     * Static template maps and struct, shared by all instances and passed to readMap and
     * readStruct to describe the key and value types.
     */
    static Map<Double, Long> cache_mVolPrice = new HashMap<>();
    static Map<Double, HPriceVolInfo> cache_mPriceInfo = new HashMap<>();
    static HStatisticTrans cache_statisticTrans = new HStatisticTrans();

    static {
        // The single 0.0 entry in each template gives readMap a key and a value of the expected
        // types, a Long in one map and a fresh HPriceVolInfo in the other.
        cache_mVolPrice.put(0.0, 0L);
        cache_mPriceInfo.put(0.0, new HPriceVolInfo());
    }

    public Map<Double, Long> mVolPrice = null;
    public Map<Double, HPriceVolInfo> mPriceInfo = null;
    public HStatisticTrans statisticTrans = null;

    public HVolPriceRsp() {
    }

    public HVolPriceRsp(Map<Double, Long> mVolPrice, Map<Double, HPriceVolInfo> mPriceInfo, HStatisticTrans statisticTrans) {
        this.mVolPrice = mVolPrice;
        this.mPriceInfo = mPriceInfo;
        this.statisticTrans = statisticTrans;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mVolPrice = jceDecoder.readMap(cache_mVolPrice, 0, false);
        this.mPriceInfo = jceDecoder.readMap(cache_mPriceInfo, 1, false);
        this.statisticTrans = jceDecoder.readStruct(cache_statisticTrans, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mVolPrice != null) {
            jceEncoder.writeMap(this.mVolPrice, 0);
        }
        if (this.mPriceInfo != null) {
            jceEncoder.writeMap(this.mPriceInfo, 1);
        }
        if (this.statisticTrans != null) {
            jceEncoder.writeStruct(this.statisticTrans, 2);
        }
        jceEncoder.endWrite();
    }
}
