/*
 * Holds a single StockInfo at tag 0. It is read through the shared cache_blk template and written
 * only when present.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSubDragonHeadBlkInfo extends JceStruct {
    /**
     * A static template given to readStruct and shared by all instances; it supplies the type that
     * the decoder builds.
     */
    static StockInfo cache_blk = new StockInfo();

    public StockInfo blk = null;

    public FSubDragonHeadBlkInfo() {
    }

    public FSubDragonHeadBlkInfo(StockInfo blk) {
        this.blk = blk;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.blk = _is.readStruct(cache_blk, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // With blk null, the encoded struct carries no fields at all.
        if (null != this.blk) {
            _os.writeStruct(this.blk, 0);
        }
        _os.endWrite();
    }
}
