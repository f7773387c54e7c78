/*
 * Holds two doubles, a current and a previous value, and reads and writes them as tags 0 and 1.
 * The double precision flag is carried from the last read into the next write.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketNFJLR extends JceStruct {
    public double curNFJLR = 0.0;
    public double preNFJLR = 0.0;

    public FMarketNFJLR() {
    }

    public FMarketNFJLR(double curNFJLR, double preNFJLR) {
        this.curNFJLR = curNFJLR;
        this.preNFJLR = preNFJLR;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // Each read passes the field's present value and false, in the same tag order that writeTo
        // uses.
        this.curNFJLR = _os.readDouble(this.curNFJLR, 0, false);
        this.preNFJLR = _os.readDouble(this.preNFJLR, 1, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Setting the precision before the two writeDouble calls makes them use the flag that
        // readFrom saved.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.curNFJLR, 0);
        _os.writeDouble(this.preNFJLR, 1);
        _os.endWrite();
    }
}
