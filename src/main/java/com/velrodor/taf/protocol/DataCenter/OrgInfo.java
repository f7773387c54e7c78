/*
 * Holds a branch code at tag 0 and a branch name at tag 1, both strings, read and written in that
 * order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OrgInfo extends JceStruct {
    public String sBranchCode = "";
    public String sBranchName = "";

    public OrgInfo() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        sBranchCode = jd.readString(0, false);
        sBranchName = jd.readString(1, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        // Either string is left out of the output when null; the no-argument constructor starts
        // both as empty strings, and those are written.
        if (sBranchCode != null ) {
            jce.writeString(sBranchCode, 0);
        }
        if (sBranchName != null ) {
            jce.writeString(sBranchName, 1);
        }
        jce.endWrite();
    }

    public OrgInfo(String sBranchCode, String sBranchName) {
        this.sBranchCode = sBranchCode;
        this.sBranchName = sBranchName;
    }
}
