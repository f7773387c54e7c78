/*
 * Describes an update to a user's profile: uid and token strings, an array naming the fields to
 * change, a UserInfo with the new values and a ClientInfo, at tags 0 to 4. updateFields and
 * newUserInfo travel side by side; nothing in this class links the names in the array to the
 * contents of the UserInfo. Reading and writing follow the same tag order, and writeTo skips null
 * fields.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 修改用户信息
 *
 */
public final class SetUserInfoReq extends JceStruct {
    /** uid */
    public String uid = "";
    /** token */
    public String token = "";
    /**
     * Template for the tag 2 string array; the static block below fills it with a single element
     * before any read.
     */
    static String[] defaultUpdateFields;
    /** 需要更新的字段 */
    public String[] updateFields = null;

    static {
        defaultUpdateFields = new String[1];
        String emptyField = "";
        defaultUpdateFields[0] = emptyField;
    }
    /**
     * Shared templates for tags 3 and 4, passed to readStruct.
     */
    static UserInfo defaultNewUserInfo = new UserInfo();
    /** 更新后的用户信息 */
    public UserInfo newUserInfo = null;
    /** 客户端信息 */
    static ClientInfo defaultClient = new ClientInfo();
    public ClientInfo client = null;


    public SetUserInfoReq() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.uid = jceDecoder.readString(0, false);
        this.token = jceDecoder.readString(1, false);
        // The array is decoded through readStringArray, while writeTo encodes it with the general
        // writeArray.
        this.updateFields = jceDecoder.readStringArray(defaultUpdateFields, 2, false);
        this.newUserInfo = jceDecoder.readStruct(defaultNewUserInfo, 3, false);
        this.client = jceDecoder.readStruct(defaultClient, 4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Restores the precision value saved by the last readFrom before any field is written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.uid) {
            jceEncoder.writeString(this.uid, 0);
        }

        if (null != this.token) {
            jceEncoder.writeString(this.token, 1);
        }

        // Only null is tested, so an empty updateFields array is still written under tag 2.
        if (null != this.updateFields) {
            jceEncoder.writeArray(this.updateFields, 2);
        }

        if (null != this.newUserInfo) {
            jceEncoder.writeStruct(this.newUserInfo, 3);
        }

        if (null != this.client) {
            jceEncoder.writeStruct(this.client, 4);
        }
        jceEncoder.endWrite();
    }

    /**
     * The array and structs are stored by reference, not copied.
     */
    public SetUserInfoReq(String uid, String token, String[] updateFields, UserInfo newUserInfo, ClientInfo client) {
        this.uid = uid;
        this.token = token;
        this.updateFields = updateFields;
        this.newUserInfo = newUserInfo;
        this.client = client;
    }
}
