/*
 * Two-string request struct under tags 0 and 1, read by readFrom and written by writeTo in the
 * same tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetSynergyBranchListReq extends JceStruct {
    public String sBusId;
    public String sOrgUniCode;

    public GetSynergyBranchListReq() {
        // Both strings start empty rather than null, so a request built with this constructor
        // writes both tags.
        this.sBusId = "";
        this.sOrgUniCode = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // readString takes no current value here, so each field is replaced by whatever the
        // decoder returns for its tag.
        this.sBusId = jd.readString(0, false);
        this.sOrgUniCode = jd.readString(1, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        // The two-argument constructor accepts null; a null string is then skipped and its tag is
        // absent from the output.
        if(this.sBusId != null) {
            jd.writeString(this.sBusId, 0);
        }
        if(this.sOrgUniCode != null) {
            jd.writeString(this.sOrgUniCode, 1);
        }
        jd.endWrite();
    }

    public GetSynergyBranchListReq(String sBusId, String sOrgUniCode) {
        this.sBusId = sBusId;
        this.sOrgUniCode = sOrgUniCode;
    }
}
