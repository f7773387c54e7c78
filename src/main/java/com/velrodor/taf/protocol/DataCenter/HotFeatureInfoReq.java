/*
 * Request carrying three strings at tags 0, 1 and 2. writeTo emits each one when non-null, and
 * readFrom reads them back as optional tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HotFeatureInfoReq extends JceStruct {
    public String sGuid;
    public String sXua;
    public String sUid;

    /**
     * Starts each field at an empty string, so by default all three tags are written.
     */
    public HotFeatureInfoReq() {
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
        // Each readString call is marked optional, so a request lacking sUid at tag 2 can still be
        // read.
        this.sUid = jceDecoder.readString(2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Takes the three values as given. Passing null for one drops its tag from the encoded
     * request.
     */
    public HotFeatureInfoReq(String sGuid, String sXua, String sUid) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
    }
}
