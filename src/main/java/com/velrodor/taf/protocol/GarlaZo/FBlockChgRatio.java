/*
 * Carries a theme's latest change ratio, opening price and opening change ratio, keyed to a nested
 * FBlockSimpleInfo. readFrom and writeTo move these four fields through the JCE encoder and
 * decoder under tags 0 to 3. The precision that endRead reports is stored and reused on the next
 * write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * <p>
 * 题材涨幅
 * </p>
 */
public final class FBlockChgRatio extends JceStruct {
    /**
     * This static sample, shared by all instances, is passed to readStruct when decoding blk.
     */
    static FBlockSimpleInfo cache_blk = new FBlockSimpleInfo();

    // 题材
    public FBlockSimpleInfo blk = null;

    // 最新涨幅
    public double dNowChgRatio = 0.D;

    // 开盘价
    public double dOpenPrice = 0.D;

    // 开盘涨幅
    public double dOpenChgRatio = 0.D;

    public FBlockChgRatio() {
    }

    public FBlockChgRatio(final FBlockSimpleInfo blk, final double dNowChgRatio, final double dOpenPrice, final double dOpenChgRatio) {
        this.blk = blk;
        this.dNowChgRatio = dNowChgRatio;
        this.dOpenPrice = dOpenPrice;
        this.dOpenChgRatio = dOpenChgRatio;
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // The tag order here, 0 through 3, must match writeTo.
        this.blk = _os.readStruct(cache_blk, 0, false);
        this.dNowChgRatio = _os.readDouble(this.dNowChgRatio, 1, false);
        this.dOpenPrice = _os.readDouble(this.dOpenPrice, 2, false);
        this.dOpenChgRatio = _os.readDouble(this.dOpenChgRatio, 3, false);
        super._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        // A null blk leaves tag 0 out, while the three doubles after it are always written, even
        // when zero.
        if (null != this.blk) {
            _os.writeStruct(this.blk, 0);
        }
        _os.writeDouble(this.dNowChgRatio, 1);
        _os.writeDouble(this.dOpenPrice, 2);
        _os.writeDouble(this.dOpenChgRatio, 3);
        _os.endWrite();
    }

}
