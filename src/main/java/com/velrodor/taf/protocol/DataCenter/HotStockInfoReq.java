/*
 * Request of three strings, sGuid, sXua and sUid, mapped to tags 0, 1 and 2. writeTo skips any
 * that are null, and readFrom reads each as an optional tag in that same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotStockInfoReq extends JceStruct {
    public String sGuid;
    public String sXua;
    public String sUid;

    /**
     * Empty-string defaults keep every tag present when an instance is written without further
     * setup.
     */
    public HotStockInfoReq() {
        this.sGuid = "";
        this.sXua = "";
        this.sUid = "";
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sGuid = this.sGuid;
        if (sGuid != null) {
            jceEncoder.writeString(sGuid, 0);
        }
        String sXua = this.sXua;
        if (sXua != null) {
            jceEncoder.writeString(sXua, 1);
        }
        String sUid = this.sUid;
        if (sUid != null) {
            jceEncoder.writeString(sUid, 2);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sGuid = jceDecoder.readString(0, false);
        this.sXua = jceDecoder.readString(1, false);
        this.sUid = jceDecoder.readString(2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Fields take the arguments directly. A null argument is not replaced and leaves its tag out
     * when written.
     */
    public HotStockInfoReq(String sGuid, String sXua, String sUid) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
    }
}
