/*
 * Holds a date, a time and a map from name to double value, encoded as tags 1 to 3. The map is
 * optional in the output: writeTo skips tag 3 when field is null, and a new object starts with
 * field null. readFrom fills field through readMap, using the shared cache_field map.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 某天的所有的指标值
 */
public final class HttpIndexData extends JceStruct {

    public int date;
    public int time;
    public Map<String, Double> field;

    /**
     * Sample map for readMap whose single entry, an empty key with 0.0, has the String-to-Double
     * shape; every instance shares it.
     */
    static Map<String, Double> cache_field;

    static {
        cache_field = new HashMap<String, Double>();
        cache_field.put("", 0.0);
    }

    public HttpIndexData() {
        date = 0;
        time = 0;
        field = null;
    }

    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.date = _os.readInt(this.date, 1, false);
        this.time = _os.readInt(this.time, 2, false);
        this.field = _os.readMap(cache_field, 3, false);
        _jce_double_precision_ = _os.endRead();

    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(this.date, 1);
        _os.writeInt(this.time, 2);
        if (null != this.field) {
            _os.writeMap(this.field, 3);
        }
        _os.endWrite();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HttpIndexData(int date, int time, Map<String, Double> field) {
        this.date = date;
        this.time = time;
        this.field = field;
    }

}
