/*
 * Holds one stock's market, code, name, type, current price, accer value and delisted flag, and
 * moves them to and from the Jce tagged encoding as tags 0 to 6. readFrom pulls each field by its
 * tag between beginRead and endRead, and writeTo pushes them in the same tag order before
 * endWrite. The value endRead returns is kept in the inherited _jce_double_precision_, and writeTo
 * hands it back to the encoder before any field is written.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    public int market = 0;
    public String stock_code = "";
    public String stock_name = "";
    public int stockType = 0;
    public double cur_price = 0.0;
    public double accer = 0.0;
    public boolean bDelist = false;

    public StockInfo() {
    }

    /**
     * Assigns every argument as given with no checks, so a null string passed here is later left
     * out by writeTo.
     */
    public StockInfo(int market, String stock_code, String stock_name, int stockType, double cur_price, double accer, boolean bDelist) {
        this.market = market;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stockType = stockType;
        this.cur_price = cur_price;
        this.accer = accer;
        this.bDelist = bDelist;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Tags are the only link between wire values and fields, so a field's tag here must match
        // its tag in writeTo and at the peer.
        this.market = _is.readInt(this.market, 0, false);
        // The string reads pass no current value, unlike the int, double and boolean reads around
        // them.
        this.stock_code = _is.readString(1, false);
        this.stock_name = _is.readString(2, false);
        this.stockType = _is.readInt(this.stockType, 3, false);
        this.cur_price = _is.readDouble(this.cur_price, 4, false);
        this.accer = _is.readDouble(this.accer, 5, false);
        this.bDelist = _is.readBoolean(this.bDelist, 6, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.market, 0);
        // A null string is skipped and its tag is absent; with stock_name null, for example, the
        // written tags are 0, 1, 3, 4, 5 and 6.
        if (null != this.stock_code) {
            _os.writeString(this.stock_code, 1);
        }
        if (null != this.stock_name) {
            _os.writeString(this.stock_name, 2);
        }
        _os.writeInt(this.stockType, 3);
        _os.writeDouble(this.cur_price, 4);
        _os.writeDouble(this.accer, 5);
        _os.writeBoolean(this.bDelist, 6);
        _os.endWrite();
    }
}
