/*
 * Pairs a FactorNodeProp from the PickStock package with an integer charge code and encodes them
 * as JCE tags 1 and 2. No tag 0 is used, so any peer encoding this struct has to use these same
 * tag numbers.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.protocol.PickStock.FactorNodeProp;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 条件选股项 */
public final class ConditionItem extends JceStruct
{
    public FactorNodeProp stProp;
    public int eCharge;
    public ConditionItem()
    {
        this.stProp = null;
        this.eCharge = 0;
    }

    @Override
    public void display(StringBuilder builder, int level)
    {
    }

    @Override
    public void readFrom(JceDecoder decoder)
    {
        decoder.beginRead();
        // stProp is decoded against the static cache_stProp prototype, and eCharge passes its
        // current value as the first readInt argument.
        this.stProp = decoder.readStruct(cache_stProp, 1, false);
        this.eCharge = decoder.readInt(this.eCharge, 2, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder)
    {
        encoder.setDoublePrecision(_jce_double_precision_);
        // A null stProp is omitted, while eCharge is always written.
        if (this.stProp != null)
            encoder.writeStruct(this.stProp, 1);

        encoder.writeInt(this.eCharge, 2);
        encoder.endWrite();
    }

    public ConditionItem(FactorNodeProp stProp, int eCharge)
    {
        this.stProp = stProp;
        this.eCharge = eCharge;
    }

    static FactorNodeProp cache_stProp = new FactorNodeProp();
    static int cache_eCharge = 0;
}
