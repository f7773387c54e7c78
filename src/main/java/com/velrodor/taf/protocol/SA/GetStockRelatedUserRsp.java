/*
 * Wraps a single long total at tag 0 and converts it to and from the tagged encoding.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStockRelatedUserRsp extends JceStruct {
    public long iTotal;

    public GetStockRelatedUserRsp() {
        this.iTotal = 0L;
    }

    public GetStockRelatedUserRsp(long iTotal) {
        this.iTotal = iTotal;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeLong(this.iTotal, 0);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The current value, 0 for a default instance, is passed as readLong's first argument, as
        // every numeric read in these structs does.
        this.iTotal = _is.readLong(this.iTotal, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
