/*
 * Request naming which trends to return: a header at tag 0 and an array of FTrendDataType at tag
 * 1. Both are optional in the encoding: writeTo drops either one when it is null, and readFrom
 * reads them in the same tag order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketTrendReq extends JceStruct {
    static com.velrodor.taf.protocol.HQExtend.HeaderInfo cache_stHeader = new com.velrodor.taf.protocol.HQExtend.HeaderInfo();
    /**
     * Single-element array that only acts as the template for readArray on tag 1; writeTo never
     * sends it.
     */
    static FTrendDataType[] cache_vecType = new FTrendDataType[] { new FTrendDataType() };

    public com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader = null;
    public FTrendDataType[] vecType = null;

    public FMarketTrendReq() {
    }

    public FMarketTrendReq(com.velrodor.taf.protocol.HQExtend.HeaderInfo stHeader, FTrendDataType[] vecType) {
        this.stHeader = stHeader;
        this.vecType = vecType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stHeader = _is.readStruct(cache_stHeader, 0, false);
        this.vecType = _is.readArray(cache_vecType, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.stHeader) {
            _os.writeStruct(this.stHeader, 0);
        }
        // A null vecType leaves tag 1 out entirely, whereas an empty array still goes through
        // writeArray.
        if (null != this.vecType) {
            _os.writeArray(this.vecType, 1);
        }
        _os.endWrite();
    }
}
