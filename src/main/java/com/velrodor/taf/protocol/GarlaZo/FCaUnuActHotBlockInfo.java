/*
 * Describes a block by an FBlockSimpleInfo struct plus two doubles, a hot value and a change
 * ratio, encoded under tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FCaUnuActHotBlockInfo extends JceStruct {
    /**
     * Template for decoding tag 0, shared by all instances.
     */
    static FBlockSimpleInfo cache_block = new FBlockSimpleInfo();
    public FBlockSimpleInfo block;
    public double dChgRatio;
    public double dHot;

    public FCaUnuActHotBlockInfo() {
        this.block = null;
        this.dHot = 0.0d;
        this.dChgRatio = 0.0d;
    }

    public FCaUnuActHotBlockInfo(FBlockSimpleInfo block, double dHot, double dChgRatio) {
        this.block = block;
        this.dHot = dHot;
        this.dChgRatio = dChgRatio;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null block is left out, so the output then starts at tag 1; both doubles are always
        // written.
        FBlockSimpleInfo block = this.block;
        if (block != null) {
            jceEncoder.writeStruct(block, 0);
        }
        jceEncoder.writeDouble(this.dHot, 1);
        jceEncoder.writeDouble(this.dChgRatio, 2);
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.block = jceDecoder.readStruct(cache_block, 0, false);
        // Each double read passes the current field value together with its tag, in the same order
        // (1, then 2) that writeTo uses.
        this.dHot = jceDecoder.readDouble(this.dHot, 1, false);
        this.dChgRatio = jceDecoder.readDouble(this.dChgRatio, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }
}
