/*
 * Request carrying the condition items that stocks are counted against, as an array under tag 1.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  获取股票个数请求
 */
public final class GetStockCountReq extends JceStruct {

    /**
     *  计算股票个数条件
     */
    public ConditionItem[] vCondList = null;

    public GetStockCountReq() {
    }

    public GetStockCountReq(ConditionItem[] vCondList) {
        this.vCondList = vCondList;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // A null list is left out of the output, so no tag 1 is written at all.
        if (vCondList != null) {
            encoder.writeArray(vCondList, 1);
        }
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        vCondList = decoder.readArray(cache_vCondList, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }
    /**
     * A static one-element ConditionItem array, shared by every instance, that is handed to
     * readArray for tag 1.
     */
    static ConditionItem[] cache_vCondList;
    static {
        cache_vCondList = new ConditionItem[1];
        cache_vCondList[0] = new ConditionItem();
    }
}
