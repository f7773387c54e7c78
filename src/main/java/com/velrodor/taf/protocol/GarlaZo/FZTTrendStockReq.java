/*
 * A request with an HQExtend header struct at tag 0 and an int count at tag 1. The header is
 * optional when writing, but iCount is sent every time, so a request built with the no-argument
 * constructor still carries tag 1 with the value 0.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZTTrendStockReq extends JceStruct {
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();

    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader = null;
    public int iCount = 0;

    public FZTTrendStockReq() {
    }

    public FZTTrendStockReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, int iCount) {
        this.stHeader = stHeader;
        this.iCount = iCount;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        // If tag 1 is absent, iCount keeps its current value instead of being reset.
        this.iCount = _is.readInt(this.iCount, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        _os.writeInt(this.iCount, 1);
        _os.endWrite();
    }
}
