/*
 * Holds a current index and an array of BranchData, writing the index under tag 0 and the array
 * under tag 3, and reading both back in that order. Neither method uses tags 1 or 2.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BranchTeamInfo extends JceStruct {
    /**
     * A one-element array whose single BranchData, set in the static block, is passed to readArray
     * as the element prototype.
     */
    static BranchData[] cache_branchInfo = new BranchData[1];
    /**
     * Starts at -1 and is written every time, so an unset index goes out as -1.
     */
    public int currIndex = -1;
    public BranchData[] branchInfo = null;

    public BranchTeamInfo() {
    }

    public BranchTeamInfo(int currIndex, BranchData[] branchInfo) {
        this.currIndex = currIndex;
        this.branchInfo = branchInfo;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.currIndex, 0);
        BranchData[] branchInfo = this.branchInfo;
        if (branchInfo != null) {
            jceEncoder.writeArray(branchInfo, 3);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.currIndex = jceDecoder.readInt(this.currIndex, 0, false);
        this.branchInfo = jceDecoder.readArray(cache_branchInfo, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    static {
        BranchData data = new BranchData();
        cache_branchInfo[0] = data;
    }
}
