/*
 * Identifies a stock by a short market number and a code string, encoded as Jce tags 1 and 2, with
 * readFrom and writeTo using the same two tags.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UniqueStock extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";

    public UniqueStock() {
    }

    public UniqueStock(short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeShort(this.shtMarket, 1);
        // A null sCode is omitted, leaving only tag 1; shtMarket always goes out through
        // writeShort.
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        _os.endWrite();
    }
}
