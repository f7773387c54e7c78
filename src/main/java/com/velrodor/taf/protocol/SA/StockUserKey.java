/*
 * Keys per-stock user data by one StockInfo under JCE tag 0, stored in stGPInfo. readFrom decodes
 * it against the shared static StockInfo between beginRead and endRead and saves the precision
 * flag. writeTo reapplies that flag and omits tag 0 entirely when stGPInfo is null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockUserKey extends JceStruct {
    public StockInfo stGPInfo = null;

    public StockUserKey() {
    }

    public StockUserKey(StockInfo stGPInfo) {
        this.stGPInfo = stGPInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static StockInfo cache_stGPInfo = new StockInfo();

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        stGPInfo = decoder.readStruct(cache_stGPInfo, 0, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.stGPInfo != null) {
            encoder.writeStruct(this.stGPInfo, 0);
        }
        encoder.endWrite();
    }
}
