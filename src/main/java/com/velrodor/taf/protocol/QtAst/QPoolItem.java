/*
 * Models an item keyed by a short at tag 0 and a string at tag 1, with three String-keyed maps of
 * double, string and long values at tags 2 to 4. Each map is decoded against its own static
 * one-entry template. writeTo leaves out any map that is null, so a null map and an empty map
 * produce different output.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QPoolItem extends JceStruct {
    /**
     * Templates whose "" keys and zero or empty values exist only to carry key and value types for
     * readMap.
     */
    static Map<String, Double> cache_mapDblValue;
    static Map<String, String> cache_mapStrValue;
    static Map<String, Long> cache_mapLongValue;
    /**
     * market and code start as 0 and "", so a default instance writes tags 0 and 1. The three maps
     * start null, so their tags are left out.
     */
    public short market = 0;

    public String code = "";

    public Map<String, Double> mapDblValue = null;

    public Map<String, String> mapStrValue = null;

    public Map<String, Long> mapLongValue = null;

    public QPoolItem() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        this.market = _jceInputStream.readShort(this.market, 0, false);
        this.code = _jceInputStream.readString(1, false);
        // Because the three maps are typed separately, a value's type decides which tag it travels
        // under, and a key put in mapDblValue is not seen in mapLongValue.
        this.mapDblValue = (Map) _jceInputStream.readMap(cache_mapDblValue, 2, false);
        this.mapStrValue = (Map) _jceInputStream.readMap(cache_mapStrValue, 3, false);
        this.mapLongValue = (Map) _jceInputStream.readMap(cache_mapLongValue, 4, false);
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        _jceOutputStream.writeShort(this.market, 0);
        String code = this.code;
        if (code != null) {
            _jceOutputStream.writeString(code, 1);
        }
        Map<String, Double> dblValues = this.mapDblValue;
        if (dblValues != null) {
            _jceOutputStream.writeMap(dblValues, 2);
        }
        Map<String, String> strValues = this.mapStrValue;
        if (strValues != null) {
            _jceOutputStream.writeMap(strValues, 3);
        }
        Map<String, Long> longValues = this.mapLongValue;
        if (longValues != null) {
            _jceOutputStream.writeMap(longValues, 4);
        }
        _jceOutputStream.endWrite();
    }

    public QPoolItem(short market, String code, Map<String, Double> mapDblValue, Map<String, String> mapStrValue, Map<String, Long> mapLongValue) {
        this.market = market;
        this.code = code;
        this.mapDblValue = mapDblValue;
        this.mapStrValue = mapStrValue;
        this.mapLongValue = mapLongValue;
    }

    static {
        cache_mapDblValue = new HashMap<>();
        // Double.valueOf and 0L box the zero defaults to match each map's value type.
        cache_mapDblValue.put("", Double.valueOf(0.0d));
        cache_mapStrValue = new HashMap<>();
        cache_mapStrValue.put("", "");
        cache_mapLongValue = new HashMap<>();
        cache_mapLongValue.put("", 0L);
    }
}
