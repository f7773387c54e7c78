/*
 * Request of one string and two ints on JCE tags 0 to 2: sBusId, iOrgType, then iLimit. The same
 * order is used for reading and writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetTopOrgNetSumStkListReq extends JceStruct {
    public int iLimit;
    public int iOrgType;
    public String sBusId = "";

    public GetTopOrgNetSumStkListReq() {
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    /**
     * Decodes the three tags in ascending order and stores the precision value from endRead.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iOrgType = jceDecoder.readInt(this.iOrgType, 1, false);
        this.iLimit = jceDecoder.readInt(this.iLimit, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    /**
     * Both ints are always written. A default instance yields an empty string at tag 0 and zeros
     * at tags 1 and 2.
     */
    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iOrgType, 1);
        jceEncoder.writeInt(this.iLimit, 2);
        jceEncoder.endWrite();
    }

    /**
     * Stores the arguments unchanged.
     */
    public GetTopOrgNetSumStkListReq(String sBusId, int iOrgType, int iLimit) {
        this.sBusId = sBusId;
        this.iOrgType = iOrgType;
        this.iLimit = iLimit;
    }
}
