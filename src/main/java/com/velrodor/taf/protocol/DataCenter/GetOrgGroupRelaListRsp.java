/*
 * Carries two arrays, vGroupList at tag 0 and vRelaList at tag 1. readFrom decodes each against
 * its own static prototype array. writeTo writes each one only when it is non-null, so either list
 * can be absent from the output without affecting the other.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgGroupRelaListRsp extends JceStruct {
    /**
     * These are prototype arrays for readArray. The static block creates cache_vRelaList, and it
     * also fills the single slot in both arrays during class initialisation.
     */
    static OrgGroupInfo[] cache_vGroupList = new OrgGroupInfo[1];
    static OrgGroupRelaInfo[] cache_vRelaList;
    public OrgGroupInfo[] vGroupList;
    public OrgGroupRelaInfo[] vRelaList;

    static {
        cache_vGroupList[0] = new OrgGroupInfo();
        cache_vRelaList = new OrgGroupRelaInfo[1];
        cache_vRelaList[0] = new OrgGroupRelaInfo();
    }

    public GetOrgGroupRelaListRsp() {
        this.vGroupList = null;
        // Both lists start as null, so a response built this way writes no field tags between
        // setDoublePrecision and endWrite.
        this.vRelaList = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.vGroupList = jceDecoder.readArray(cache_vGroupList, 0, false);
        this.vRelaList = jceDecoder.readArray(cache_vRelaList, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        OrgGroupInfo[] vGroupList = this.vGroupList;
        if (vGroupList != null) {
            jceEncoder.writeArray(vGroupList, 0);
        }
        OrgGroupRelaInfo[] vRelaList = this.vRelaList;
        if (vRelaList != null) {
            jceEncoder.writeArray(vRelaList, 1);
        }
        jceEncoder.endWrite();
    }

    public GetOrgGroupRelaListRsp(OrgGroupInfo[] vGroupList, OrgGroupRelaInfo[] vRelaList) {
        this.vGroupList = vGroupList;
        // Both arrays are stored by reference, not copied.
        this.vRelaList = vRelaList;
    }
}
