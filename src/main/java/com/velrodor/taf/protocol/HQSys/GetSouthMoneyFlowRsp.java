/*
 * Response holding a map from short keys to HSouthMoneyFlow at tag 0. The map is replaced
 * wholesale on read and skipped on write when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class GetSouthMoneyFlowRsp extends JceStruct {
    static Map<Short, HSouthMoneyFlow> cache_mapSouthMoneyFlow = new HashMap<>();

    static {
        // The key needs the (short) cast to match Map<Short, ...>. The single sample pair is what
        // the decoder is given for this map's key and value types.
        cache_mapSouthMoneyFlow.put((short) 0, new HSouthMoneyFlow());
    }

    public Map<Short, HSouthMoneyFlow> mapSouthMoneyFlow = null;

    public GetSouthMoneyFlowRsp() {
    }

    /**
     * The map is kept by reference, so entries the caller adds afterwards are included in the next
     * writeTo.
     */
    public GetSouthMoneyFlowRsp(Map<Short, HSouthMoneyFlow> mapSouthMoneyFlow) {
        this.mapSouthMoneyFlow = mapSouthMoneyFlow;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mapSouthMoneyFlow = jceDecoder.readMap(cache_mapSouthMoneyFlow, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.mapSouthMoneyFlow != null) {
            jceEncoder.writeMap(this.mapSouthMoneyFlow, 0);
        }
        jceEncoder.endWrite();
    }
}
