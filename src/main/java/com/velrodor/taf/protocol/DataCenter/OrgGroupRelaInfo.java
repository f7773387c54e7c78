/*
 * Pairs a group code at tag 0, named as in OrgGroupInfo, with a branch code string at tag 1, named
 * as in OrgInfo, and reads and writes them in that order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrgGroupRelaInfo extends JceStruct {
    public int iGroupCode = 0;
    public String sBranchCode = "";

    public OrgGroupRelaInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        iGroupCode = jd.readInt(iGroupCode, 0, false);
        sBranchCode = jd.readString(1, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        jce.writeInt(iGroupCode, 0);
        // sBranchCode is dropped from the output when null; iGroupCode is written every time.
        if (sBranchCode != null ) {
            jce.writeString(sBranchCode, 1);
        }
        jce.endWrite();
    }

    public OrgGroupRelaInfo(int iGroupCode, String sBranchCode) {
        this.iGroupCode = iGroupCode;
        this.sBranchCode = sBranchCode;
    }
}
