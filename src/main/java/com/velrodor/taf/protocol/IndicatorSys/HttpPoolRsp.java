/*
 * Pairs a date with an array of HttpStock records, as tags 1 and 2. The date is always written;
 * the array is written only when it is non-null, and it starts null. The array is decoded through
 * the shared one-element cache_stock sample, so this struct nests HttpStock structs and is itself
 * nested inside HttpPoolBatchRsp.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 某天的股票池
 */
public final class HttpPoolRsp extends JceStruct {


    public int date;
    public HttpStock[] stock;

    static HttpStock[] cache_stock;

    static {
        cache_stock = new HttpStock[1];
        HttpStock _tmp_cache_stock0 = new HttpStock();
        cache_stock[0] = _tmp_cache_stock0;
    }

    public HttpPoolRsp() {
        date = 0;
        stock = null;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.date = _os.readInt(this.date, 1, false);
        this.stock = (HttpStock[]) _os.readArray((Object[]) cache_stock, 2, false);
        _jce_double_precision_ = _os.endRead();

    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.date, 1);
        if (null != this.stock) {
            _os.writeArray((Object[]) this.stock, 2);
        }
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Keeps the caller's array reference, so later changes to that array show up in what writeTo
     * sends.
     */
    public HttpPoolRsp(int date, HttpStock[] stock) {
        this.date = date;
        this.stock = stock;
    }
}
