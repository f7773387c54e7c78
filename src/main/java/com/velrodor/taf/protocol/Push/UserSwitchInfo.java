/*
 * Encodes one user's switch settings as a tagged struct. Tags 0 and 1 identify the user and are
 * read as required. Tags 2 to 6 carry a type and several on/off flags and are read as optional.
 * writeTo writes every tag in ascending order and skips only tag 4 when its string is null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserSwitchInfo extends JceStruct {
    public String sUid = "";
    public int eUidType = 0;
    public long type = 0L;
    public boolean isOn = false;
    public String sUserCenterSwitchInfo = "";
    public boolean isWeChatOn = false;
    public boolean isShortMsgOn = false;

    static int cache_eUidType = 0;

    public UserSwitchInfo() {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sUid = jceDecoder.readString(0, true);
        this.eUidType = jceDecoder.readInt(this.eUidType, 1, true);
        this.type = jceDecoder.readLong(this.type, 2, false);
        this.isOn = jceDecoder.readBoolean(this.isOn, 3, false);
        // Unlike the boolean and long reads, this string read takes no default argument.
        // sUserCenterSwitchInfo is replaced by whatever readString returns, even when the field
        // already held a value.
        this.sUserCenterSwitchInfo = jceDecoder.readString(4, false);
        this.isWeChatOn = jceDecoder.readBoolean(this.isWeChatOn, 5, false);
        this.isShortMsgOn = jceDecoder.readBoolean(this.isShortMsgOn, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeString(this.sUid, 0);
        jceEncoder.writeInt(this.eUidType, 1);
        jceEncoder.writeLong(this.type, 2);
        jceEncoder.writeBoolean(this.isOn, 3);
        // Only this string is guarded, and the constructor accepts null for it. Skipping the write
        // leaves tag 4 absent, which readFrom tolerates because it reads tag 4 as optional.
        if (this.sUserCenterSwitchInfo != null) {
            jceEncoder.writeString(this.sUserCenterSwitchInfo, 4);
        }
        jceEncoder.writeBoolean(this.isWeChatOn, 5);
        jceEncoder.writeBoolean(this.isShortMsgOn, 6);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    public UserSwitchInfo(String sUid, int eUidType, long type, boolean isOn, String sUserCenterSwitchInfo,boolean isWeChatOn,boolean isShortMsgOn) {
        this.sUid = sUid;
        this.eUidType = eUidType;
        this.type = type;
        this.isOn = isOn;
        this.sUserCenterSwitchInfo = sUserCenterSwitchInfo;
        this.isWeChatOn = isWeChatOn;
        this.isShortMsgOn = isShortMsgOn;
    }
}
