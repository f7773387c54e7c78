/*
 * Wraps a StkHisStrategy array as tag 0 for the JCE encoder and decoder. The decoded precision
 * flag is stored in readFrom and set again at the start of writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkHisStrategyRsp extends JceStruct {
    static StkHisStrategy[] cache_vList;
    public StkHisStrategy[] vList = null;

    static {

        // Single-entry array holding a new StkHisStrategy, created once per class load and passed
        // to readArray in readFrom.
        cache_vList = new StkHisStrategy[1];
        StkHisStrategy strategy = new StkHisStrategy();
        cache_vList[0] = strategy;
    }

    public GetStkHisStrategyRsp() {

    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.vList = decoder.readArray(cache_vList, 0, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.vList != null) {
            // A null vList writes nothing for tag 0, while an empty array still reaches
            // writeArray.
            encoder.writeArray(this.vList, 0);
        }

        encoder.endWrite();
    }

    public GetStkHisStrategyRsp(StkHisStrategy[] vList) {
        this.vList = vList;
    }
}
