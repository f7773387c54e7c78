/*
 * Holds four Integer-keyed maps, one per value type (String, Double, Integer, Long), at tags 1 to
 * 4. PoolDataRsp keeps instances of it in a String-keyed map. readFrom decodes each map as
 * optional against a static one-entry template, and writeTo writes only the non-null maps in the
 * same tag order. Keying by Integer lets an instance hold values for only some integer keys.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SOptionalFields extends JceStruct {
    /**
     * Templates keyed by 0 with empty or zero values. They give readMap the key and value types
     * and carry no data.
     */
    static Map<Integer, String> cache_mapStrColumn;
    static Map<Integer, Double> cache_mapDblColumn;
    static Map<Integer, Integer> cache_mapIntColumn;
    static Map<Integer, Long> cache_mapLongColumn;
    public Map<Integer, String> mapStrColumn = null;

    public Map<Integer, Double> mapDblColumn = null;

    public Map<Integer, Integer> mapIntColumn = null;

    public Map<Integer, Long> mapLongColumn = null;

    public SOptionalFields() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        // Each tag is read with the required flag false, and the raw Map cast fits the decoder's
        // result to the typed field.
        this.mapStrColumn = (Map) _jceInputStream.readMap(cache_mapStrColumn, 1, false);
        this.mapDblColumn = (Map) _jceInputStream.readMap(cache_mapDblColumn, 2, false);
        this.mapIntColumn = (Map) _jceInputStream.readMap(cache_mapIntColumn, 3, false);
        this.mapLongColumn = (Map) _jceInputStream.readMap(cache_mapLongColumn, 4, false);
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // Writes follow tag order 1 to 4. A null map is skipped, while an empty map is still
        // written.
        Map<Integer, String> strColumns = this.mapStrColumn;
        if (strColumns != null) {
            _jceOutputStream.writeMap(strColumns, 1);
        }
        Map<Integer, Double> dblColumns = this.mapDblColumn;
        if (dblColumns != null) {
            _jceOutputStream.writeMap(dblColumns, 2);
        }
        Map<Integer, Integer> intColumns = this.mapIntColumn;
        if (intColumns != null) {
            _jceOutputStream.writeMap(intColumns, 3);
        }
        Map<Integer, Long> longColumns = this.mapLongColumn;
        if (longColumns != null) {
            _jceOutputStream.writeMap(longColumns, 4);
        }
        _jceOutputStream.endWrite();
    }

    public SOptionalFields(Map<Integer, String> mapStrColumn, Map<Integer, Double> mapDblColumn, Map<Integer, Integer> mapIntColumn, Map<Integer, Long> mapLongColumn) {
        this.mapStrColumn = mapStrColumn;
        this.mapDblColumn = mapDblColumn;
        this.mapIntColumn = mapIntColumn;
        this.mapLongColumn = mapLongColumn;
    }

    static {
        cache_mapStrColumn = new HashMap<>();
        // The int keys are autoboxed, so each template's key type is Integer, matching the field
        // declarations.
        cache_mapStrColumn.put(0, "");
        cache_mapDblColumn = new HashMap<>();
        cache_mapDblColumn.put(0, Double.valueOf(0.0d));
        cache_mapIntColumn = new HashMap<>();
        cache_mapIntColumn.put(0, 0);
        cache_mapLongColumn = new HashMap<>();
        cache_mapLongColumn.put(0, 0L);
    }
}
