/*
 * Combines one FSimpleZTStockInfo at tag 0 with one FZTModelBlkInfo at tag 1, each an optional
 * nested struct written through writeStruct and read through readStruct. Each nested struct is
 * skipped on write when it is null, so an encoded FZTModelInfo may carry either tag, both or
 * neither.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FZTModelInfo extends JceStruct {
    static FSimpleZTStockInfo cache_stkInfo = new FSimpleZTStockInfo();
    public FSimpleZTStockInfo stkInfo = null;
    /**
     * The static instances are the templates passed to readStruct and are shared by every
     * FZTModelInfo. Creating this one also initializes FZTModelBlkInfo and runs its static setup.
     */
    static FZTModelBlkInfo cache_modelInfo = new FZTModelBlkInfo();
    public FZTModelBlkInfo modelInfo = null;
    public FZTModelInfo() {
    }

    public FZTModelInfo(FSimpleZTStockInfo stkInfo, FZTModelBlkInfo modelInfo) {
        this.stkInfo = stkInfo;
        this.modelInfo = modelInfo;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.stkInfo = decoder.readStruct(cache_stkInfo, 0, false);
        this.modelInfo = decoder.readStruct(cache_modelInfo, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stkInfo != null) {
            encoder.writeStruct(this.stkInfo, 0);
        }

        if (this.modelInfo != null) {
            encoder.writeStruct(this.modelInfo, 1);
        }

        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }
}
