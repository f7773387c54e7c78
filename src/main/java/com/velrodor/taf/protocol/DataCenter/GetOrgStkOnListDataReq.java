/*
 * Carries five tagged fields: sBusId (0), the int iDateRange (1), sOrgUniCode (2), and the
 * booleans bNeedBuySellList (3) and bNeedStkShortName (4). readFrom and writeTo visit tags 0 to 4
 * in ascending order. The two strings are written only when non-null, while the int and both
 * booleans are always written. The tag numbers in both methods must stay in step for a written
 * request to decode back into the same fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgStkOnListDataReq extends JceStruct {
    static int cache_iDateRange = 0;
    public boolean bNeedBuySellList;
    public boolean bNeedStkShortName;
    public int iDateRange;
    public String sBusId;
    public String sOrgUniCode;

    public GetOrgStkOnListDataReq() {
        this.sBusId = "";
        // Both strings default to empty rather than null, so a request built this way still
        // carries tags 0 and 2.
        this.iDateRange = 0;
        this.sOrgUniCode = "";
        this.bNeedBuySellList = false;
        this.bNeedStkShortName = false;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sBusId = jceDecoder.readString(0, false);
        this.iDateRange = jceDecoder.readInt(this.iDateRange, 1, false);
        this.sOrgUniCode = jceDecoder.readString(2, false);
        // The booleans are read with their current values passed in, matching the int read at tag
        // 1.
        this.bNeedBuySellList = jceDecoder.readBoolean(this.bNeedBuySellList, 3, false);
        this.bNeedStkShortName = jceDecoder.readBoolean(this.bNeedStkShortName, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sBusId = this.sBusId;
        if (sBusId != null) {
            jceEncoder.writeString(sBusId, 0);
        }
        jceEncoder.writeInt(this.iDateRange, 1);
        String sOrgUniCode = this.sOrgUniCode;
        if (sOrgUniCode != null) {
            jceEncoder.writeString(sOrgUniCode, 2);
        }
        jceEncoder.writeBoolean(this.bNeedBuySellList, 3);
        jceEncoder.writeBoolean(this.bNeedStkShortName, 4);
        jceEncoder.endWrite();
    }

    /**
     * Example: passing (null, 1, "", false, true) writes tags 1 to 4 and skips tag 0, because
     * writeTo checks sBusId for null; the empty sOrgUniCode is still written at tag 2.
     */
    public GetOrgStkOnListDataReq(String sBusId, int iDateRange, String sOrgUniCode, boolean bNeedBuySellList,
            boolean bNeedStkShortName) {
        this.sBusId = sBusId;
        this.iDateRange = iDateRange;
        this.sOrgUniCode = sOrgUniCode;
        this.bNeedBuySellList = bNeedBuySellList;
        this.bNeedStkShortName = bNeedStkShortName;
    }
}
