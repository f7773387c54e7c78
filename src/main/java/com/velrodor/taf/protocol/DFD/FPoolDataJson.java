/*
 * Counterpart of FPoolData that carries rows as strings: a trade date on tag 0 and a string array
 * on tag 1, with no schema array. vStock defaults to null and is written only when non-null, so a
 * default instance writes only tag 0. Decoding passes a one-element prototype array whose only
 * slot is "".
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FPoolDataJson extends JceStruct {

    public int tradeDate;
    public String vStock[];

    static String[] cache_vStock;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        tradeDate = jceInputStream.readInt(tradeDate, 0, false);
        vStock = jceInputStream.readStringArray(cache_vStock, 1, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeInt(tradeDate, 0);
        if (vStock != null) {
            jceOutputStream.writeArray(vStock, 1);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public FPoolDataJson() {
        this.tradeDate = 0;
        this.vStock = null;
    }

    public FPoolDataJson(int tradeDate, String[] vStock) {
        this.tradeDate = tradeDate;
        this.vStock = vStock;
    }

    static {
        cache_vStock = new String[1];
        String empty = "";
        cache_vStock[0] = empty;
    }
}
