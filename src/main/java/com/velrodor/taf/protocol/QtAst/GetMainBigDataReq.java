/*
 * Builds a request from an int date at tag 0, an int array of market values at tag 1 and a string
 * array at tag 2, as a JCE struct. readFrom decodes the two arrays through one-element cache
 * templates. writeTo always writes the date but omits either array when it is null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetMainBigDataReq extends JceStruct {
    static int[] cache_tradingMarkets;
    static String[] cache_stocks;
    public int date;
    public int[] tradingMarkets;
    public String[] stocks;

    public GetMainBigDataReq() {
        this.date = 0;
        this.tradingMarkets = null;
        this.stocks = null;
    }

    /**
     * Both arrays are stored by reference, so edits made to them after construction show up in the
     * next writeTo.
     */
    public GetMainBigDataReq(int date, int[] tradingMarkets, String[] stocks) {
        this.date = date;
        this.tradingMarkets = tradingMarkets;
        this.stocks = stocks;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.date = _is.readInt(this.date, 0, false);
        this.tradingMarkets = _is.readIntArray(cache_tradingMarkets, 1, false);
        this.stocks = _is.readStringArray(cache_stocks, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.date, 0);
        if (this.tradingMarkets != null) {
            _os.writeIntArray(this.tradingMarkets, 1);
        }

        // With both arrays null, the output holds only tag 0; a date of 0 is still written.
        if (this.stocks != null) {
            _os.writeArray(this.stocks, 2);
        }
        _os.endWrite();
    }

    static {
        cache_tradingMarkets = new int[1];
        cache_tradingMarkets[0] = 0;
        cache_stocks = new String[1];
        cache_stocks[0] = "";
    }
}
