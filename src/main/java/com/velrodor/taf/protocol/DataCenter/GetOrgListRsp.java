package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Pairs an OrgGroupInfo struct at tag 0 with an OrgInfo array at tag 1. readFrom decodes both
 * against static prototypes. writeTo emits each only when it is non-null, so either one can be
 * absent.
 */
public final class GetOrgListRsp extends JceStruct {
    /**
     * These static prototypes are shared by every instance: a plain struct for readStruct and a
     * one-element array, filled in the static block, for readArray.
     */
    static OrgGroupInfo cache_orgGroup = new OrgGroupInfo();
    static OrgInfo[] cache_vList = new OrgInfo[1];
    public OrgGroupInfo orgGroup;
    public OrgInfo[] vList;

    static {
        cache_vList[0] = new OrgInfo();
    }

    public GetOrgListRsp() {
        this.orgGroup = null;
        // Both fields start as null, so a response built this way writes no field tags.
        this.vList = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.orgGroup = jceDecoder.readStruct(cache_orgGroup, 0, false);
        this.vList = jceDecoder.readArray(cache_vList, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        OrgGroupInfo orgGroup = this.orgGroup;
        if (orgGroup != null) {
            jceEncoder.writeStruct(orgGroup, 0);
        }
        OrgInfo[] vList = this.vList;
        if (vList != null) {
            jceEncoder.writeArray(vList, 1);
        }
        jceEncoder.endWrite();
    }

    public GetOrgListRsp(OrgGroupInfo orgGroup, OrgInfo[] vList) {
        this.orgGroup = orgGroup;
        // Both references are stored as given, so later edits the caller makes to either object
        // change what writeTo emits.
        this.vList = vList;
    }
}
