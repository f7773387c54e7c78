/*
 * Wraps a single int count at tag 0 and moves it to and from the tagged encoding.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkCountRsp extends JceStruct {
    public int nStkCount;

    public GetStkCountRsp() {
        this.nStkCount = 0;
    }

    public GetStkCountRsp(int nStkCount) {
        this.nStkCount = nStkCount;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Precision comes from the last readFrom, the same pattern every struct in this package
        // follows.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.nStkCount, 0);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The current count, 0 after the default constructor, is passed as the first argument to
        // readInt.
        this.nStkCount = _is.readInt(this.nStkCount, 0, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
