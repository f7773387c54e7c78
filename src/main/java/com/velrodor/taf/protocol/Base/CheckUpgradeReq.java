/*
 * Request for an upgrade check: an optional nested UserBaseInfo at tag 0 and a manual-check flag
 * at tag 1. writeTo skips tag 0 when baseInfo is null, and readFrom reads it as optional, so both
 * directions accept a request without base info.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class CheckUpgradeReq extends JceStruct {
    public UserBaseInfo baseInfo;
    public boolean isManualCheck;
    /**
     * Shared empty UserBaseInfo passed to readStruct as the template for tag 0. It is created
     * once, when the class loads.
     */
    static UserBaseInfo cacheBaseInfo = new UserBaseInfo();

    public CheckUpgradeReq() {
        this.baseInfo = null;
        this.isManualCheck = false;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        this.baseInfo = jd.readStruct(cacheBaseInfo, 0, false);
        this.isManualCheck = jd.readBoolean(this.isManualCheck, 1, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(this._jce_double_precision_);
        UserBaseInfo baseInfo = this.baseInfo;
        if (baseInfo != null) {
            jos.writeStruct(baseInfo, 0);
        }
        jos.writeBoolean(this.isManualCheck, 1);
        jos.endWrite();
    }

    public CheckUpgradeReq(UserBaseInfo baseInfo, boolean isManualCheck) {
        this.baseInfo = baseInfo;
        this.isManualCheck = isManualCheck;
    }
}
