/*
 * Carries an int eType and an array of StockInfo through the JCE encoder and decoder under tags 0
 * and 1. writeTo and readFrom must use the same tags. The static cache array is filled once in the
 * static block, and readFrom uses it as the sample element for the array.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FUnitedPoolStock extends JceStruct {
    static StockInfo[] cache_vecStk = new StockInfo[1];
    static int cache_eType = 0;
    public int eType;
    public StockInfo[] vecStk;

    public FUnitedPoolStock() {
        this.eType = 0;
        this.vecStk = null;
    }

    public FUnitedPoolStock(int eType, StockInfo[] vecStk) {
        this.eType = eType;
        this.vecStk = vecStk;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.eType, 0);
        StockInfo[] vecStk = this.vecStk;
        if (vecStk != null) {
            // A null vecStk writes nothing for tag 1, so a reader of this stream keeps whatever
            // value it passes as the default for that tag.
            _os.writeArray(vecStk, 1);
        }
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.eType = _is.readInt(this.eType, 0, false);
        this.vecStk = _is.readArray(cache_vecStk, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_vecStk[0] = new StockInfo();
    }
}
