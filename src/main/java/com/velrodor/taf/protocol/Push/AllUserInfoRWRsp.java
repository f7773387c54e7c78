/*
 * Carries a result code iRet and an array of UserSwitchInfo as Jce tags 0 and 1; the array is
 * decoded by readStructArray through the shared one-element cache_vSwitchInfo and written only
 * when non-null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AllUserInfoRWRsp extends JceStruct {
    static UserSwitchInfo[] cache_vSwitchInfo = new UserSwitchInfo[] { new UserSwitchInfo() };

    public int iRet = 0;
    public UserSwitchInfo[] vSwitchInfo = null;

    public AllUserInfoRWRsp() {
    }

    public AllUserInfoRWRsp(int iRet, UserSwitchInfo[] vSwitchInfo) {
        this.iRet = iRet;
        this.vSwitchInfo = vSwitchInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.vSwitchInfo = _is.readStructArray(cache_vSwitchInfo, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        // When vSwitchInfo is null, as after the no-arg constructor, only iRet at tag 0 is
        // written.
        if (null != this.vSwitchInfo) {
            _os.writeStructArray(this.vSwitchInfo, 1);
        }
        _os.endWrite();
    }
}
