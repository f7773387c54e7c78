/*
 * Pairs two string identifiers and round-trips them through the tagged encoder under tags 0 and 1,
 * skipping either one on write when it is null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Serves as the element type of the branch array in BranchTeamInfo, whose static block builds one
 * BranchData as the array prototype.
 */
public final class BranchData extends JceStruct {
    public String branchId = "";
    public String departId = "";

    public BranchData() {
    }

    public BranchData(String branchId, String departId) {
        this.branchId = branchId;
        this.departId = departId;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String branchId = this.branchId;
        if (branchId != null) {
            jceEncoder.writeString(branchId, 0);
        }
        String departId = this.departId;
        if (departId != null) {
            jceEncoder.writeString(departId, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.branchId = jceDecoder.readString(0, false);
        this.departId = jceDecoder.readString(1, false);
        // The precision from endRead is kept for the next writeTo.
        this._jce_double_precision_ = jceDecoder.endRead();
    }
}
