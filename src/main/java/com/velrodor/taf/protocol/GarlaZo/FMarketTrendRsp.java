/*
 * Response wrapper that holds one FMarketTrendData at tag 0. writeTo skips it when null, and
 * readFrom decodes it through the shared static template, so all of the trend content lives in the
 * nested struct.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketTrendRsp extends JceStruct {
    static FMarketTrendData cache_stData = new FMarketTrendData();

    public FMarketTrendData stData = null;

    public FMarketTrendRsp() {
    }

    public FMarketTrendRsp(FMarketTrendData stData) {
        this.stData = stData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stData = _is.readStruct(cache_stData, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // With stData null, the encoded message has no fields beyond whatever endWrite adds.
        if (null != this.stData) {
            _os.writeStruct(this.stData, 0);
        }
        _os.endWrite();
    }
}
