/*
 * Serializes one int trading date at tag 0 together with an array of FBlkStormEyeSimpleInfo items
 * at tag 1. readFrom and writeTo must keep the same tag numbers, or a round trip would swap the
 * fields.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockSEData extends JceStruct {
    static FBlkStormEyeSimpleInfo[] cache_vecBlk = new FBlkStormEyeSimpleInfo[] { new FBlkStormEyeSimpleInfo() };

    public int tradeDate = 0;
    public FBlkStormEyeSimpleInfo[] vecBlk = null;

    public FStockSEData() {
    }

    public FStockSEData(int tradeDate, FBlkStormEyeSimpleInfo[] vecBlk) {
        this.tradeDate = tradeDate;
        this.vecBlk = vecBlk;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.tradeDate = _is.readInt(this.tradeDate, 0, false);
        this.vecBlk = _is.readArray(cache_vecBlk, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.tradeDate, 0);
        // Only a non-null vecBlk is written, while tradeDate goes out at tag 0 every time, even as
        // 0.
        if (null != this.vecBlk) {
            _os.writeArray(this.vecBlk, 1);
        }
        _os.endWrite();
    }
}
