/*
 * Identifies a stock by market number, code and name, encoded under tags 1 to 3 with no tag 0.
 * writeTo always emits the market and skips a null code or name, and readFrom reads the same three
 * tags back, passing shtMarket's current value as the first argument. HUserMsg, HStockSortMsg and
 * HGetUserStockMsgReq nest it as a struct field.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStock extends JceStruct {

    public short shtMarket = 0;

    public String sCode = "";

    public String sName = "";

    public HStock() {
    }

    public HStock(short shtMarket, String sCode, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(this.shtMarket, 1);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 2);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 3);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 1, false);
        this.sCode = _is.readString(2, false);
        this.sName = _is.readString(3, false);
        _jce_double_precision_ = _is.endRead();
    }
}
