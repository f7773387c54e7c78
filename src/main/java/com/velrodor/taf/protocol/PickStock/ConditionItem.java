/*
 * Carries one stock-picking condition: a FactorNodeProp under tag 1 and an int charge flag under
 * tag 2. writeTo and readFrom use the same tag numbers, so a tag changed in one must also change
 * in the other.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  选股接口条件项
 */
public final class ConditionItem extends JceStruct {

    /**
     *  节点属性定义
     */
    public FactorNodeProp stProp = null;

    /**
     *  指标是否需要付费
     */
    public int eCharge = 0;

    public ConditionItem() {
    }

    public ConditionItem(FactorNodeProp stProp, int eCharge) {
        this.stProp = stProp;
        this.eCharge = eCharge;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (stProp != null) {
            // A null stProp is left out of the output entirely, while eCharge is always written,
            // even at its default of 0.
            encoder.writeStruct(stProp, 1);
        }
        encoder.writeInt(eCharge, 2);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        stProp = decoder.readStruct(cache_stProp, 1, false);
        eCharge = decoder.readInt(eCharge, 2, false);
        // The precision returned by endRead is kept and is set on the encoder by the next writeTo.
        _jce_double_precision_ = decoder.endRead();
    }
    static FactorNodeProp cache_stProp = new FactorNodeProp();
    static int cache_eCharge = 0;
}
