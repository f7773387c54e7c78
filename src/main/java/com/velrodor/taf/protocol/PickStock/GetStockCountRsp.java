/*
 * Response carrying stock counts as a String-to-Integer map under tag 1, which writeTo encodes and
 * readFrom decodes.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 *  股票个数结果
 */
public final class GetStockCountRsp extends JceStruct {

    /**
     *  key=市场
     */
    public Map<String, Integer> mResult = null;

    public GetStockCountRsp() {
    }

    public GetStockCountRsp(Map<String, Integer> mResult) {
        this.mResult = mResult;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // A null map writes nothing, while an empty map is still written under tag 1.
        if (mResult != null) {
            encoder.writeMap(mResult, 1);
        }
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        mResult = decoder.readMap(cache_mResult, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }
    /**
     * Static sample passed to readMap: a raw HashMap holding one String key mapped to the Integer
     * 0, shared by every instance.
     */
    static Map<String, Integer> cache_mResult;
    static {
        cache_mResult = new HashMap();
        String key = "";
        Integer value = 0;
        cache_mResult.put(key, value);
    }
}
