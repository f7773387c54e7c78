/*
 * Holds one time-stamped point in the series of FMarketNFJLRRtMin: an int time at tag 0 and a
 * double value at tag 1, read and written in that order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketNFJLRRtMinItem extends JceStruct {
    public int iTime = 0;
    public double fNFJLR = 0.0;

    public FMarketNFJLRRtMinItem() {
    }

    public FMarketNFJLRRtMinItem(int iTime, double fNFJLR) {
        this.iTime = iTime;
        this.fNFJLR = fNFJLR;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // Each read's type must match its writeTo counterpart, writeInt for tag 0 and writeDouble
        // for tag 1, or a round trip would not restore the item.
        this.iTime = _os.readInt(this.iTime, 0, false);
        this.fNFJLR = _os.readDouble(this.fNFJLR, 1, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iTime, 0);
        _os.writeDouble(this.fNFJLR, 1);
        _os.endWrite();
    }
}
