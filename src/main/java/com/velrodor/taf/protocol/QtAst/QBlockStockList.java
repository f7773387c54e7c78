/*
 * Wraps a single String-keyed map of QBlockStockItem under tag 1. The map is written only when it
 * is non-null and is read as optional. It is decoded against a static one-entry template whose key
 * "" and default item only supply the key and value types.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class QBlockStockList extends JceStruct {
    static Map<String, QBlockStockItem> cache_mapStock;
    public Map<String, QBlockStockItem> mapStock = null;

    public QBlockStockList() {

    }

    @Override
    public void display(StringBuilder sb, int l) {
    }


    @Override

    public void readFrom(JceDecoder jceInputStream) {
        JceDecoder _jceInputStream = jceInputStream;
        _jceInputStream.beginRead();
        // The false flag allows tag 1 to be missing, and the raw Map cast fits the decoder's
        // result to the typed field.
        this.mapStock = (Map) _jceInputStream.readMap(cache_mapStock, 1, false);
        this._jce_double_precision_=_jceInputStream.endRead();
    }


    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        JceEncoder _jceOutputStream = jceOutputStream;
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        Map<String, QBlockStockItem> map = this.mapStock;
        if (map != null) {
            _jceOutputStream.writeMap(map, 1);
        }
        _jceOutputStream.endWrite();
    }

    public QBlockStockList(Map<String, QBlockStockItem> mapStock) {
        this.mapStock = mapStock;
    }

    static {
        // Built once at class load, before any readFrom can run.
        cache_mapStock = new HashMap<>();
        QBlockStockItem qBlockStockItem = new QBlockStockItem();
        cache_mapStock.put("", qBlockStockItem);
    }
}
