/*
 * Reduced chip data holding only the per-price array, used for the gain and loss sets in
 * CYQDataByDate and CYQDataByStock. The array goes under tag 1, not tag 0, in both writeTo and
 * readFrom. It is skipped when null.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 筹码数据结构体(精简)
 */
public final class CYQDataSimple extends JceStruct {
    static PriceVolume[] cache_vChip;
    /**
     * 筹码分布数组
     */
    public PriceVolume[] vChip;

    public CYQDataSimple() {
        this.vChip = null;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (this.vChip != null) {
            _os.writeArray(this.vChip, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vChip = _is.readArray(cache_vChip, 1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public CYQDataSimple(PriceVolume[] vChip) {
        this.vChip = vChip;
    }

    static {
        // One-element prototype array passed to readArray for the tag 1 read.
        cache_vChip = new PriceVolume[1];
        cache_vChip[0] = new PriceVolume();
    }
}
