/*
 * Serializable record of three strings (uid, mobile, token) and three boolean flags, encoded as
 * tagged fields 0 to 5. readFrom brackets the fields with beginRead and endRead, and writeTo with
 * setDoublePrecision and endWrite. Both use the same tag for each field.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserUidNode extends JceStruct {
    public String uid;
    public String mobile;
    public String token;
    public boolean needCAInfo;
    public boolean needExtendInfo;
    public boolean needMemberInfo;

    /**
     * Defaults are empty strings and false, so a default-built node writes all six fields; only
     * strings later set to null are left out by writeTo.
     */
    public UserUidNode() {
        this.uid = "";
        this.mobile = "";
        this.token = "";
        this.needCAInfo = false;
        this.needExtendInfo = false;
        this.needMemberInfo = false;
    }

    public UserUidNode(String uid, String mobile, String token, boolean needCAInfo, boolean needExtendInfo, boolean needMemberInfo) {
        this.uid = uid;
        this.mobile = mobile;
        this.token = token;
        this.needCAInfo = needCAInfo;
        this.needExtendInfo = needExtendInfo;
        this.needMemberInfo = needMemberInfo;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.uid = jceDecoder.readString(0, false);
        this.mobile = jceDecoder.readString(1, false);
        this.token = jceDecoder.readString(2, false);
        // Each boolean read passes the field's current value as its first argument, so a node
        // built with the default constructor supplies false there.
        this.needCAInfo = jceDecoder.readBoolean(this.needCAInfo, 3, false);
        this.needExtendInfo = jceDecoder.readBoolean(this.needExtendInfo, 4, false);
        this.needMemberInfo = jceDecoder.readBoolean(this.needMemberInfo, 5, false);
        // endRead returns the precision flag kept for re-encoding, and writeTo hands it back to
        // setDoublePrecision.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Strings are written only when non-null, while the three booleans at tags 3 to 5 are
        // written unconditionally.
        if (this.uid != null) {
            jceEncoder.writeString(this.uid, 0);
        }
        if (this.mobile != null) {
            jceEncoder.writeString(this.mobile, 1);
        }
        if (this.token != null) {
            jceEncoder.writeString(this.token, 2);
        }
        jceEncoder.writeBoolean(this.needCAInfo, 3);
        jceEncoder.writeBoolean(this.needExtendInfo, 4);
        jceEncoder.writeBoolean(this.needMemberInfo, 5);
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
