/*
 * Request built from an HClientInfo at tag 0, a string at tag 1 and an HStockInfo array at tag 2.
 * Each field is a reference and is written only when non-null. A default-constructed instance
 * therefore writes only tag 1, since sUid starts as an empty string rather than null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBatchDelSubReq extends JceStruct {
    /**
     * Uses HClientInfo, defined alongside, as its leading struct rather than the HeaderInfo that
     * the other requests here carry.
     */
    static HClientInfo cache_stClient = new HClientInfo();
    /**
     * One-element sample array, seeded in the static block; readArray receives it for tag 2.
     */
    static HStockInfo[] cache_vStocks = new HStockInfo[1];

    static {
        cache_vStocks[0] = new HStockInfo();
    }

    public HClientInfo stClient = null;
    public String sUid = "";
    public HStockInfo[] vStocks = null;

    public HBatchDelSubReq() {
    }

    public HBatchDelSubReq(HClientInfo stClient, String sUid, HStockInfo[] vStocks) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.vStocks = vStocks;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stClient = jceDecoder.readStruct(cache_stClient, 0, false);
        this.sUid = jceDecoder.readString(1, false);
        this.vStocks = jceDecoder.readArray(cache_vStocks, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stClient != null) {
            jceEncoder.writeStruct(this.stClient, 0);
        }
        if (this.sUid != null) {
            jceEncoder.writeString(this.sUid, 1);
        }
        if (this.vStocks != null) {
            jceEncoder.writeArray(this.vStocks, 2);
        }
        jceEncoder.endWrite();
    }
}
