/*
 * Bundles a ThemeInfo at tag 0 with an array of StockInfo at tag 1 as a JCE struct. Decoding uses
 * two static prototypes, a ThemeInfo and a one-element StockInfo array, to tell the decoder what
 * to build. Encoding skips either field when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TopThemeInfo extends JceStruct {
    static ThemeInfo cache_stData = new ThemeInfo();
    /**
     * The array needs one element so readArray can take the element type from it; the static block
     * fills that slot with a StockInfo, since a new array holds only null.
     */
    static StockInfo[] cache_vStockList = new StockInfo[1];
    public ThemeInfo stData;
    public StockInfo[] vStockList;

    static {
        cache_vStockList[0] = new StockInfo();
    }

    public TopThemeInfo() {
        this.stData = null;
        this.vStockList = null;
    }

    public TopThemeInfo(ThemeInfo stData, StockInfo[] vStockList) {
        this.stData = stData;
        this.vStockList = vStockList;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stData = jceDecoder.readStruct(cache_stData, 0, false);
        this.vStockList = jceDecoder.readArray(cache_vStockList, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        ThemeInfo themeInfo = this.stData;
        if (themeInfo != null) {
            jceEncoder.writeStruct(themeInfo, 0);
        }
        StockInfo[] stockInfoArr = this.vStockList;
        // Both fields default to null, so an object from the no-arg constructor writes no tags at
        // all.
        if (stockInfoArr != null) {
            jceEncoder.writeArray(stockInfoArr, 1);
        }
        jceEncoder.endWrite();
    }
}
