/*
 * Groups a date with an array of FMarketNFJLRRtMinItem entries under tags 0 and 1. A static
 * one-element array holding a default item is passed to readArray to give the element type, and
 * the decoded array replaces vecNFJLRRtMin.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketNFJLRRtMin extends JceStruct {
    static FMarketNFJLRRtMinItem[] cache_vecNFJLRRtMin;

    static {
        cache_vecNFJLRRtMin = new FMarketNFJLRRtMinItem[1];
        FMarketNFJLRRtMinItem minItem = new FMarketNFJLRRtMinItem();
        cache_vecNFJLRRtMin[0] = minItem;
    }

    public int nDate = 0;
    public FMarketNFJLRRtMinItem[] vecNFJLRRtMin = null;

    public FMarketNFJLRRtMin() {
    }

    public FMarketNFJLRRtMin(int nDate, FMarketNFJLRRtMinItem[] vecNFJLRRtMin) {
        this.nDate = nDate;
        this.vecNFJLRRtMin = vecNFJLRRtMin;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.nDate = _os.readInt(this.nDate, 0, false);
        // This read uses false as its last argument, matching writeTo, which leaves tag 1 out when
        // the array is null.
        this.vecNFJLRRtMin = _os.readArray(cache_vecNFJLRRtMin, 1, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.nDate, 0);
        // When vecNFJLRRtMin is null, only nDate is encoded.
        if (this.vecNFJLRRtMin != null) {
            _os.writeArray(this.vecNFJLRRtMin, 1);
        }
        _os.endWrite();
    }
}
