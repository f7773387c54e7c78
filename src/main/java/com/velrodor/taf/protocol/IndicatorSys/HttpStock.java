/*
 * Holds one stock's market number, code, a String-to-Double value map, a date and a name, under
 * tags 1 to 5. The short and int fields are always written; code, field and name are each skipped
 * when null. readFrom reads the fields back in tag order, using the shared cache_field sample for
 * the map. The precision from endRead is reused by writeTo.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 某天的某个股票的所有的指标值
 */
public final class HttpStock extends JceStruct {


    public short market;
    public String code;
    public Map<String, Double> field;
    public int iDate;
    public String name;

    /**
     * Shared sample map for readMap with a single entry, an empty key with 0.0; it has the same
     * shape as the one HttpIndexData uses.
     */
    static Map<String, Double> cache_field;

    static {
        cache_field = new HashMap<String, Double>();
        cache_field.put("", 0.0);
    }

    public HttpStock() {
        market = 0;
        code = "";
        // field starts null, so a new stock writes no tag 3 until a map is assigned.
        field = null;
        iDate = 0;
        name = "";
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // market is a short, and its current value is passed as the fallback for a missing tag 1.
        this.market = _os.readShort(this.market, 1, false);
        this.code = _os.readString(2, false);
        this.field = _os.readMap(cache_field, 3, false);
        this.iDate = _os.readInt(this.iDate, 4, false);
        this.name = _os.readString(5, false);
        _jce_double_precision_ = _os.endRead();

    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(this.market, 1);
        if (null != this.code) {
            _os.writeString(this.code, 2);
        }
        if (null != this.field) {
            _os.writeMap(this.field, 3);
        }
        _os.writeInt(this.iDate, 4);
        if (null != this.name) {
            _os.writeString(this.name, 5);
        }
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HttpStock(short market, String code, Map<String, Double> field, int iDate, String name) {
        this.market = market;
        this.code = code;
        this.field = field;
        this.iDate = iDate;
        this.name = name;
    }
}
