/*
 * Carries an int date at tag 0 and two arrays of FBlockStormList202209 at tags 1 and 2. The arrays
 * share an element type but have separate static prototypes and separate tags, so they decode
 * independently.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkStormListRsp extends JceStruct {
    /**
     * Each prototype is a one-element array holding a default instance, passed to readArray for
     * its matching field.
     */
    static FBlockStormList202209[] cache_vecBlkCoreStorm = new FBlockStormList202209[] { new FBlockStormList202209() };
    static FBlockStormList202209[] cache_vecBlkCommStorm = new FBlockStormList202209[] { new FBlockStormList202209() };

    public int iDate = 0;
    public FBlockStormList202209[] vecBlkCoreStorm = null;
    public FBlockStormList202209[] vecBlkCommStorm = null;

    public FBlkStormListRsp() {
    }

    public FBlkStormListRsp(int iDate, FBlockStormList202209[] vecBlkCoreStorm, FBlockStormList202209[] vecBlkCommStorm) {
        this.iDate = iDate;
        this.vecBlkCoreStorm = vecBlkCoreStorm;
        this.vecBlkCommStorm = vecBlkCommStorm;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iDate = _is.readInt(this.iDate, 0, false);
        this.vecBlkCoreStorm = _is.readArray(cache_vecBlkCoreStorm, 1, false);
        this.vecBlkCommStorm = _is.readArray(cache_vecBlkCommStorm, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // iDate is written unconditionally, while each array is written only when non-null, so
        // either array can be absent from the output without shifting the other's tag.
        _os.writeInt(this.iDate, 0);
        if (null != this.vecBlkCoreStorm) {
            _os.writeArray(this.vecBlkCoreStorm, 1);
        }
        if (null != this.vecBlkCommStorm) {
            _os.writeArray(this.vecBlkCommStorm, 2);
        }
        _os.endWrite();
    }
}
