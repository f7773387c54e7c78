/*
 * Wraps a single string, sBusId, as JCE tag 0; reading and writing touch only that tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10AvgHotThemeReq extends JceStruct {
    public String sBusId = "";

    public GetTop10AvgHotThemeReq() {
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Keeps the precision returned by endRead so writeTo can restore it.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * Writes nothing for tag 0 when sBusId is null, for example after new
     * GetTop10AvgHotThemeReq(null).
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.endWrite();
    }

    public GetTop10AvgHotThemeReq(String sBusId) {
        this.sBusId = sBusId;
    }
}
