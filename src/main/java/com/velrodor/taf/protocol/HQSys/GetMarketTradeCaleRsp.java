/*
 * Response carrying one map from short keys to arrays of TradeCale at tag 0. readFrom swaps in the
 * decoded map, and writeTo emits it only when it is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class GetMarketTradeCaleRsp extends JceStruct {
    static Map<Short, TradeCale[]> cache_mapTradeCale = new HashMap<>();

    static {
        // The sample value mirrors the field's value type: a one-element TradeCale array rather
        // than a bare TradeCale.
        TradeCale[] mapTradeCaleValue = new TradeCale[1];
        mapTradeCaleValue[0] = new TradeCale();
        // The (short) cast is required because a bare 0 would box to Integer, which a Map<Short,
        // ...> does not accept.
        cache_mapTradeCale.put((short) 0, mapTradeCaleValue);
    }

    public Map<Short, TradeCale[]> mapTradeCale = null;

    public GetMarketTradeCaleRsp() {
    }

    public GetMarketTradeCaleRsp(Map<Short, TradeCale[]> mapTradeCale) {
        this.mapTradeCale = mapTradeCale;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mapTradeCale = jceDecoder.readMap(cache_mapTradeCale, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mapTradeCale != null) {
            jceEncoder.writeMap(this.mapTradeCale, 0);
        }
        jceEncoder.endWrite();
    }
}
