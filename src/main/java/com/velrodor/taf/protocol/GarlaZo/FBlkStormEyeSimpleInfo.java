/*
 * Pairs an FBlockSimpleInfo struct at tag 0 with an int eType at tag 1. The struct is skipped on
 * write when null, while eType is always passed to writeInt.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkStormEyeSimpleInfo extends JceStruct {
    /**
     * Static prototype given to readStruct, so every instance hands over the same object.
     */
    static FBlockSimpleInfo cache_simpleInfo = new FBlockSimpleInfo();

    public FBlockSimpleInfo simpleInfo = null;
    public int eType = 0;

    public FBlkStormEyeSimpleInfo() {
    }

    public FBlkStormEyeSimpleInfo(FBlockSimpleInfo simpleInfo, int eType) {
        this.simpleInfo = simpleInfo;
        this.eType = eType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.simpleInfo = _is.readStruct(cache_simpleInfo, 0, false);
        // eType is read after the struct, keeping the ascending tag order that writeTo also
        // follows.
        this.eType = _is.readInt(this.eType, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.simpleInfo) {
            _os.writeStruct(this.simpleInfo, 0);
        }
        _os.writeInt(this.eType, 1);
        _os.endWrite();
    }
}
