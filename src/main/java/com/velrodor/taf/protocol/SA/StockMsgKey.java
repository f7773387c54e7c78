/*
 * Keys stock messages by a single StockInfo under JCE tag 0. readFrom decodes it against the
 * shared static StockInfo between beginRead and endRead and keeps the precision flag. writeTo
 * restores that flag and writes tag 0 only when stInfo is non-null, so a default key encodes no
 * fields.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockMsgKey extends JceStruct {
    public StockInfo stInfo = null;

    public StockMsgKey() {
    }

    public StockMsgKey(StockInfo stInfo) {
        this.stInfo = stInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static StockInfo cache_stInfo = new StockInfo();

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        stInfo = decoder.readStruct(cache_stInfo, 0, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.stInfo != null) {
            encoder.writeStruct(this.stInfo, 0);
        }
        encoder.endWrite();
    }
}
