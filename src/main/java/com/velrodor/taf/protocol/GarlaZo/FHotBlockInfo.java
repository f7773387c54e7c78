/*
 * Wraps a single FBlockSimpleInfo at tag 0, read with a shared static prototype and written only
 * when non-null. An object built with no arguments therefore encodes no field.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHotBlockInfo extends JceStruct {
    /**
     * Static prototype handed to readStruct for every instance.
     */
    static FBlockSimpleInfo cache_block = new FBlockSimpleInfo();

    public FBlockSimpleInfo block = null;

    public FHotBlockInfo() {
    }

    public FHotBlockInfo(FBlockSimpleInfo block) {
        this.block = block;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Tag 0 here must match the tag used in writeTo.
        this.block = _is.readStruct(cache_block, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.block) {
            _os.writeStruct(this.block, 0);
        }
        _os.endWrite();
    }
}
