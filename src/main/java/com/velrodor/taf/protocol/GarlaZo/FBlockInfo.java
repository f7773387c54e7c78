/*
 * Holds one block with its popularity and change ratio and encodes them over JCE: the block struct
 * under tag 0 only when non-null, and the two doubles under tags 1 and 2 every time.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

// 板块信息
public final class FBlockInfo extends JceStruct {

    // 板块
    public FBlockSimpleInfo block;
    // 人气
    public double dHot;
    // 涨幅
    public double dChgRatio;

    public FBlockInfo() {
        block = null;
        dHot = 0.0;
        dChgRatio = 0.0;
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);

        if (null != this.block) {
            jce.writeStruct(this.block, 0);
        }

        jce.writeDouble(this.dHot, 1);

        jce.writeDouble(this.dChgRatio, 2);
        jce.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared prototype handed to readStruct for tag 0; it is created at class load and never
     * changed here.
     */
    static FBlockSimpleInfo cache_block = new FBlockSimpleInfo();

    @Override
    public void readFrom(JceDecoder jce) {
        jce.beginRead();

        this.block = jce.readStruct(cache_block, 0, false);

        // The doubles are read with their current values passed in, which are 0.0 on an object
        // built with the no-argument constructor.
        this.dHot = jce.readDouble(dHot, 1, false);

        this.dChgRatio = jce.readDouble(dChgRatio, 2, false);

        _jce_double_precision_ = jce.endRead();
    }

    public FBlockInfo(FBlockSimpleInfo block, double dHot, double dChgRatio) {
        this.block = block;
        this.dHot = dHot;
        this.dChgRatio = dChgRatio;
    }
}
