/*
 * Wraps a strategy's condition array as tag 1, its only field. StrategyInfo embeds this struct at
 * its tag 3.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StrategyDetail extends JceStruct {
    static ConditionItem[] cache_vCondition = new ConditionItem[1];
    public ConditionItem[] vCondition = null;

    public StrategyDetail() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Tag 1 is read as required, with cache_vCondition as the shared prototype. writeTo emits
        // vCondition with no null guard, unlike the optional arrays in the other request and
        // response types.
        this.vCondition = decoder.readArray(cache_vCondition, 1, true);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeArray(this.vCondition, 1);
        encoder.endWrite();
    }

    public StrategyDetail(ConditionItem[] vCondition) {
        this.vCondition = vCondition;
    }

    static {
        cache_vCondition[0] = new ConditionItem();
    }
}
