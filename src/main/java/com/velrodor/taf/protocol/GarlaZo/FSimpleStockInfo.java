/*
 * Identifies a stock by a market number at tag 0 and a code string at tag 1. The market int is
 * always written and the code only when non-null, so a null sCode gives a message with tag 1
 * absent.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSimpleStockInfo extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";

    public FSimpleStockInfo() {
    }

    public FSimpleStockInfo(int iMarket, String sCode) {
        this.iMarket = iMarket;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // The read order follows the tags that writeTo uses; renumbering one side breaks decoding
        // on the other.
        this.iMarket = _is.readInt(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iMarket, 0);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 1);
        }
        _os.endWrite();
    }
}
