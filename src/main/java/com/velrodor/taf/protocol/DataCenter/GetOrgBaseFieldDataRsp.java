/*
 * Wraps a single OrgBaseFieldInfo struct at tag 0, which readFrom decodes through a shared
 * prototype and writeTo encodes only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetOrgBaseFieldDataRsp extends JceStruct {
    /**
     * A static prototype handed to readStruct for tag 0, so every instance of this class decodes
     * through this one object.
     */
    static OrgBaseFieldInfo cache_orgBaseFieldInfo = new OrgBaseFieldInfo();
    public OrgBaseFieldInfo orgBaseFieldInfo;

    public GetOrgBaseFieldDataRsp() {
        // The field starts as null, so a response built this way writes no tag 0 at all, only the
        // setDoublePrecision and endWrite calls.
        this.orgBaseFieldInfo = null;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.orgBaseFieldInfo = jceDecoder.readStruct(cache_orgBaseFieldInfo, 0, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        OrgBaseFieldInfo orgBaseFieldInfo = this.orgBaseFieldInfo;
        if (orgBaseFieldInfo != null) {
            jceEncoder.writeStruct(orgBaseFieldInfo, 0);
        }
        jceEncoder.endWrite();
    }

    public GetOrgBaseFieldDataRsp(OrgBaseFieldInfo orgBaseFieldInfo) {
        this.orgBaseFieldInfo = orgBaseFieldInfo;
    }
}
