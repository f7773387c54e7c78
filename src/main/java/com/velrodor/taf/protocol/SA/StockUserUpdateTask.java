/*
 * Carries a batch of stock-list changes as a map from string keys to StockModification arrays
 * under JCE tag 0. readFrom passes readMap a static sample map and stores the map it returns.
 * writeTo writes the map only when updateTask is non-null, inside the usual setDoublePrecision and
 * endWrite bracket.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class StockUserUpdateTask extends JceStruct {
    public Map<String, StockModification[]> updateTask = null;

    public StockUserUpdateTask() {
    }

    public StockUserUpdateTask(Map<String, StockModification[]> updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static Map<String, StockModification[]> cache_updateTask;

    static {
        // The sample map is built once at class load and shared by every instance. Its single
        // entry's value is a one-element array holding a default StockModification.
        cache_updateTask = new HashMap<>();
        StockModification[] stockModifications;
        StockModification stockModification;
        stockModifications = new StockModification[1];
        stockModification = new StockModification();
        stockModifications[0] = stockModification;
        cache_updateTask.put("", stockModifications);
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        updateTask = decoder.readMap(cache_updateTask, 0, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.updateTask != null) {
            encoder.writeMap(this.updateTask, 0);
        }
        encoder.endWrite();
    }
}
