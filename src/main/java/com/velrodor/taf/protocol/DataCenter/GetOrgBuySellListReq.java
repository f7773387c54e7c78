/*
 * Holds sBusId at tag 0 and the ints iGroupCode, iPageNo and iPageSize at tags 1 to 3, read and
 * written in ascending tag order. writeTo always writes the three ints, but it writes the string
 * only when it is non-null. As a result, the string is the only field that can be missing from the
 * encoded output.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgBuySellListReq extends JceStruct {
    public int iGroupCode;
    public int iPageNo;
    public int iPageSize;
    public String sBusId;

    public GetOrgBuySellListReq() {
        this.sBusId = "";
        this.iGroupCode = 0;
        this.iPageNo = 0;
        this.iPageSize = 0;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        // Each int read passes in the field's current value along with its tag, the same pattern
        // used for tags 2 and 3.
        this.iGroupCode = jceDecoder.readInt(this.iGroupCode, 1, false);
        this.iPageNo = jceDecoder.readInt(this.iPageNo, 2, false);
        this.iPageSize = jceDecoder.readInt(this.iPageSize, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iGroupCode, 1);
        jceEncoder.writeInt(this.iPageNo, 2);
        jceEncoder.writeInt(this.iPageSize, 3);
        jceEncoder.endWrite();
    }

    /**
     * Example: new GetOrgBuySellListReq(null, 7, 1, 20) writes only 7, 1 and 20 under tags 1, 2
     * and 3, because writeTo skips a null sBusId.
     */
    public GetOrgBuySellListReq(String sBusId, int iGroupCode, int iPageNo, int iPageSize) {
        this.sBusId = sBusId;
        this.iGroupCode = iGroupCode;
        this.iPageNo = iPageNo;
        this.iPageSize = iPageSize;
    }
}
