/*
 * Bundles an install record, an array of upgrade records and an array of sessions into one
 * request, at tags 0, 1 and 2. readFrom decodes each field against static samples, with
 * one-element arrays serving as samples for the two lists. writeTo writes each field only when it
 * is non-null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEventNewReq extends JceStruct {
    static HInstallInfo cache_hInstallInfo;
    static HUpgradeInfo[] cache_vUpgradeInfos;
    static SessionNew[] cache_vHSessions;
    public HInstallInfo hInstallInfo;
    public HUpgradeInfo[] vUpgradeInfos;
    public SessionNew[] vHSessions;

    static {
        // Built once during class initialisation; each array sample holds exactly one freshly
        // built element.
        cache_hInstallInfo = new HInstallInfo();
        cache_vUpgradeInfos = new HUpgradeInfo[]{new HUpgradeInfo()};
        cache_vHSessions = new SessionNew[]{new SessionNew()};
    }

    /**
     * All three fields start null, so writeTo on a default instance writes none of tags 0 to 2.
     */
    public HEventNewReq() {
        this.hInstallInfo = null;
        this.vUpgradeInfos = null;
        this.vHSessions = null;
    }

    public HEventNewReq(HInstallInfo hInstallInfo, HUpgradeInfo[] vUpgradeInfos, SessionNew[] vHSessions) {
        this.hInstallInfo = hInstallInfo;
        this.vUpgradeInfos = vUpgradeInfos;
        this.vHSessions = vHSessions;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.hInstallInfo = _is.readStruct(cache_hInstallInfo, 0, false);
        // Tags 1 and 2 are read as arrays, with the one-element static samples passed as the first
        // argument.
        this.vUpgradeInfos = _is.readArray(cache_vUpgradeInfos, 1, false);
        this.vHSessions = _is.readArray(cache_vHSessions, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        // Restores the precision saved by the last readFrom before any of the three fields is
        // written.
        _os.setDoublePrecision(this._jce_double_precision_);
        HInstallInfo hInstallInfo = this.hInstallInfo;
        if (hInstallInfo != null) {
            _os.writeStruct(hInstallInfo, 0);
        }
        HUpgradeInfo[] vUpgradeInfos = this.vUpgradeInfos;
        if (vUpgradeInfos != null) {
            _os.writeArray(vUpgradeInfos, 1);
        }
        SessionNew[] vHSessions = this.vHSessions;
        if (vHSessions != null) {
            _os.writeArray(vHSessions, 2);
        }
        _os.endWrite();
    }
}
