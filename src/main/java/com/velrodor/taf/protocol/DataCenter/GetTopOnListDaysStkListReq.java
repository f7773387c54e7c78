/*
 * Request of a string and an int on JCE tags 0 and 1, read and written in that order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTopOnListDaysStkListReq extends JceStruct {
    public int iLimit;
    public String sBusId = "";

    public GetTopOnListDaysStkListReq() {
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Decodes sBusId at tag 0 and iLimit at tag 1, keeping the precision from endRead for writeTo.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iLimit = jceDecoder.readInt(this.iLimit, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * iLimit is always written, even when it is 0; sBusId is skipped when null.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iLimit, 1);
        jceEncoder.endWrite();
    }

    /**
     * Assigns both arguments unchanged, including a null sBusId or any int for iLimit.
     */
    public GetTopOnListDaysStkListReq(String sBusId, int iLimit) {
        this.sBusId = sBusId;
        this.iLimit = iLimit;
    }
}
