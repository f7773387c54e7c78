/*
 * Carries an app id, an isWrite flag and an array of UserSwitchInfo as Jce tags 0 to 2. The array
 * is decoded by readStructArray through the shared static cache_vSwitchInfo and written by
 * writeStructArray only when non-null; the app id likewise is written only when non-null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AllUserInfoRWReq extends JceStruct {
    /**
     * A one-element array built once at class load and shared by all instances; readFrom passes it
     * to readStructArray and stores the returned array in vSwitchInfo.
     */
    static UserSwitchInfo[] cache_vSwitchInfo = new UserSwitchInfo[] { new UserSwitchInfo() };

    public String sAppId = "";
    public boolean isWrite = false;
    public UserSwitchInfo[] vSwitchInfo = null;

    public AllUserInfoRWReq() {
    }

    public AllUserInfoRWReq(String sAppId, boolean isWrite, UserSwitchInfo[] vSwitchInfo) {
        this.sAppId = sAppId;
        this.isWrite = isWrite;
        // The array is kept by reference, so later changes to the caller's array show up in what
        // writeTo sends.
        this.vSwitchInfo = vSwitchInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sAppId = _is.readString(this.sAppId, 0, false);
        this.isWrite = _is.readBoolean(this.isWrite, 1, false);
        this.vSwitchInfo = _is.readStructArray(cache_vSwitchInfo, 2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sAppId) {
            _os.writeString(this.sAppId, 0);
        }
        _os.writeBoolean(this.isWrite, 1);
        if (null != this.vSwitchInfo) {
            _os.writeStructArray(this.vSwitchInfo, 2);
        }
        _os.endWrite();
    }
}
