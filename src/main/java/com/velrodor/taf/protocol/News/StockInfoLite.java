/*
 * Carries a market number and a security code as Jce tags 0 and 1, with readFrom and writeTo using
 * the same tags in the same order between their begin and end calls.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfoLite extends JceStruct {
    public int hqMarket = 0;
    public String secCode = "";

    public StockInfoLite() {
    }

    public StockInfoLite(int hqMarket, String secCode) {
        this.hqMarket = hqMarket;
        this.secCode = secCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.hqMarket = _is.readInt(this.hqMarket, 0, false);
        this.secCode = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.hqMarket, 0);
        // A null secCode is left out, so only tag 0 is written, while the primitive hqMarket is
        // always written.
        if (null != this.secCode) {
            _os.writeString(this.secCode, 1);
        }
        _os.endWrite();
    }
}
