/*
 * Describes an update to a user's membership data. It has the same shape as SetUserInfoReq, but a
 * mobile string sits at tag 1, which moves the token, updateFields, the UserMemberInfo and the
 * ClientInfo to tags 2 to 5. As in the other records, readFrom and writeTo visit the tags in the
 * same order and writeTo skips null fields. Nothing in this class checks the names in updateFields
 * against the UserMemberInfo contents.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 修改用户会员信息
 *
 */
public final class SetUserMemberInfoReq extends JceStruct {
    /** 用户uid */
    public String uid = "";
    /** 用户手机号 */
    public String mobile = "";
    /** 票据 */
    public String token = "";
    /**
     * Template for the tag 3 string array; the static block below gives it one element when the
     * class loads.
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
     * Shared template for tag 4, passed to readStruct.
     */
    static UserMemberInfo defaultUserMemberInfo = new UserMemberInfo();
    /** 用户会员信息 */
    public UserMemberInfo userMemberInfo = null;
    /** 客户端信息 */
    static ClientInfo defaultClient = new ClientInfo();
    /**
     * Null after the no-argument constructor, so tag 5 is omitted until a ClientInfo is set.
     */
    public ClientInfo client = null;


    public SetUserMemberInfoReq() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.uid = jceDecoder.readString(0, false);
        this.mobile = jceDecoder.readString(1, false);
        this.token = jceDecoder.readString(2, false);
        // Decoded through readStringArray, while writeTo encodes the same field with writeArray.
        this.updateFields = jceDecoder.readStringArray(defaultUpdateFields, 3, false);
        this.userMemberInfo = jceDecoder.readStruct(defaultUserMemberInfo, 4, false);
        this.client = jceDecoder.readStruct(defaultClient, 5, false);
        // The saved precision value is handed back to the encoder at the start of writeTo.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.uid) {
            jceEncoder.writeString(this.uid, 0);
        }

        if (null != this.mobile) {
            jceEncoder.writeString(this.mobile, 1);
        }

        if (null != this.token) {
            jceEncoder.writeString(this.token, 2);
        }

        // An empty array is still written; only null leaves tag 3 out.
        if (null != this.updateFields) {
            jceEncoder.writeArray(this.updateFields, 3);
        }

        if (null != this.userMemberInfo) {
            jceEncoder.writeStruct(this.userMemberInfo, 4);
        }

        if (null != this.client) {
            jceEncoder.writeStruct(this.client, 5);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores all arguments by reference without checking them, so null arguments just drop their
     * tags when encoding.
     */
    public SetUserMemberInfoReq(String uid, String mobile, String token, String[] updateFields, UserMemberInfo userMemberInfo, ClientInfo client) {
        this.uid = uid;
        this.mobile = mobile;
        this.token = token;
        this.updateFields = updateFields;
        this.userMemberInfo = userMemberInfo;
        this.client = client;
    }
}
