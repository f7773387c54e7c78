/*
 * Reply carrying one array of branch records under tag 0; readFrom and writeTo mirror each other,
 * and when vList is null writeTo writes no field at all.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetSynergyBranchListRsp extends JceStruct {
    public SynergyBranchInfo[] vList;

    /**
     * Static sample array shared by all instances; its element is created in the static block, and
     * readArray receives it for tag 0.
     */
    static SynergyBranchInfo[] cache_vList = new SynergyBranchInfo[1];

    static {
        cache_vList[0] = new SynergyBranchInfo();
    }

    public GetSynergyBranchListRsp() {
        this.vList = null;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.vList = jd.readArray(cache_vList, 0, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jd) {
        jd.setDoublePrecision(this._jce_double_precision_);
        if(this.vList != null) {
            jd.writeArray(this.vList, 0);
        }
        jd.endWrite();
    }

    /**
     * Keeps the caller's array by reference, so later edits to that array show up in the next
     * writeTo.
     */
    public GetSynergyBranchListRsp(SynergyBranchInfo[] vList) {
        this.vList = vList;
    }
}
