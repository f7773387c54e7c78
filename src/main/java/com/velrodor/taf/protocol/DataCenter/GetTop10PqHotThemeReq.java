/*
 * Carries one string, sBusId, as JCE tag 0; both directions handle only that tag.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTop10PqHotThemeReq extends JceStruct {
    public String sBusId = "";

    public GetTop10PqHotThemeReq() {
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Stores the precision result of endRead, which writeTo passes back to setDoublePrecision.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * A null sBusId produces an encoding with no tags at all.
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

    public GetTop10PqHotThemeReq(String sBusId) {
        this.sBusId = sBusId;
    }
}
