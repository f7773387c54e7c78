/*
 * Request holding an HClientInfo at tag 0, a string sUid at tag 1 and an HStockInfo at tag 2, with
 * no header field. Every field is a reference, so writeTo checks each for null, and a
 * default-built request writes sUid alone, with its initializer value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserStockSubReq extends JceStruct {
    /**
     * Two static samples, one per struct field, passed to readStruct at tags 0 and 2.
     */
    static HClientInfo cache_stClient = new HClientInfo();
    static HStockInfo cache_stStock = new HStockInfo();

    public HClientInfo stClient = null;
    public String sUid = "";
    public HStockInfo stStock = null;

    public HGetUserStockSubReq() {
    }

    public HGetUserStockSubReq(HClientInfo stClient, String sUid, HStockInfo stStock) {
        this.stClient = stClient;
        this.sUid = sUid;
        this.stStock = stStock;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stClient = jceDecoder.readStruct(cache_stClient, 0, false);
        this.sUid = jceDecoder.readString(1, false);
        this.stStock = jceDecoder.readStruct(cache_stStock, 2, false);
        // endRead's result is stored so the next writeTo can hand it to setDoublePrecision before
        // any field is written.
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
        if (this.stStock != null) {
            jceEncoder.writeStruct(this.stStock, 2);
        }
        jceEncoder.endWrite();
    }
}
