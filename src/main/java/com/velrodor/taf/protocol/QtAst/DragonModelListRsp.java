/*
 * Pairs a PoolDataRsp and a DragonModelStatList as Jce tags 0 and 1. Each nested struct is decoded
 * with readStruct through its own shared static cache instance and written with writeStruct only
 * when non-null, so either one can be absent from the output.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DragonModelListRsp extends JceStruct {
    static PoolDataRsp cache_poolData = new PoolDataRsp();
    static DragonModelStatList cache_stat = new DragonModelStatList();

    public PoolDataRsp poolData = null;
    public DragonModelStatList stat = null;

    public DragonModelListRsp() {
    }

    public DragonModelListRsp(PoolDataRsp poolData, DragonModelStatList stat) {
        // Both structs are kept by reference, not copied.
        this.poolData = poolData;
        this.stat = stat;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.poolData = _is.readStruct(cache_poolData, 0, false);
        this.stat = _is.readStruct(cache_stat, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.poolData) {
            _os.writeStruct(this.poolData, 0);
        }
        if (null != this.stat) {
            _os.writeStruct(this.stat, 1);
        }
        _os.endWrite();
    }
}
