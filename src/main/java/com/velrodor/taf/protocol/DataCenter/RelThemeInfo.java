/*
 * Pairs a ThemeInfo and a StockInfo as nested structs on tags 0 and 1. Both are optional: readFrom
 * reads them with the flag set to false, and writeTo writes each only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RelThemeInfo extends JceStruct {
    /**
     * Both templates are built once in the static block, shared by all instances and passed to
     * readStruct; only the returned structs are stored in stData and stStockRelaInfo.
     */
    static ThemeInfo cache_stData;
    static StockInfo cache_stStockRelaInfo;
    public ThemeInfo stData = null;
    public StockInfo stStockRelaInfo = null;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.stData = decoder.readStruct(cache_stData, 0, false);
        this.stStockRelaInfo = decoder.readStruct(cache_stStockRelaInfo, 1, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        ThemeInfo themeInfo = this.stData;
        if (themeInfo != null)
            encoder.writeStruct(themeInfo, 0);
        StockInfo stockInfo = this.stStockRelaInfo;
        if (stockInfo != null)
            encoder.writeStruct(stockInfo, 1);
        encoder.endWrite();
    }

    static {
        cache_stData = new ThemeInfo();
        cache_stStockRelaInfo = new StockInfo();
    }

    /**
     * Both struct fields start null, so a fresh object makes writeTo emit no tags.
     */
    public RelThemeInfo() {
    }

    public RelThemeInfo(ThemeInfo stData, StockInfo stStockRelaInfo) {
        this.stData = stData;
        this.stStockRelaInfo = stStockRelaInfo;
    }
}
