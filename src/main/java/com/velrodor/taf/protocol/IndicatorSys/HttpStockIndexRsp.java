/*
 * Holds one stock's market and code together with an array of HttpIndexData records, as tags 1 to
 * 3. Each HttpIndexData carries its own date, time and value map, so decoding goes down two levels
 * of structs. code and data are left out of the output when null, while market is always written.
 * A new object has an empty code and a null array.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股一天或多天的所有的指标值
 */
public final class HttpStockIndexRsp extends JceStruct {


    public short market;
    public String code;
    public HttpIndexData[] data;

    /**
     * Shared one-element sample holding a fresh HttpIndexData, passed to readArray for tag 3.
     */
    static HttpIndexData[] cache_data;

    static {
        cache_data = new HttpIndexData[1];
        HttpIndexData _tmp_cache_data0 = new HttpIndexData();
        cache_data[0] = _tmp_cache_data0;
    }

    public HttpStockIndexRsp() {
        market = 0;
        code = "";
        data = null;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.market = _os.readShort(this.market, 1, false);
        this.code = _os.readString(2, false);
        this.data = (HttpIndexData[]) _os.readArray((Object[]) cache_data, 3, false);
        _jce_double_precision_ = _os.endRead();

    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(this.market, 1);
        if (null != this.code) {
            _os.writeString(this.code, 2);
        }
        if (null != this.data) {
            _os.writeArray((Object[]) this.data, 3);
        }
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HttpStockIndexRsp(short market, String code, HttpIndexData[] data) {
        this.market = market;
        this.code = code;
        this.data = data;
    }
}
