/*
 * Describes a password reset request: mobile number, verification code and its id, the new
 * password and a nested ClientInfo. Unlike every other record here, its tags run from 1 to 5 with
 * no tag 0, and readFrom and writeTo both use that numbering. A peer that puts the mobile number
 * under tag 0 would therefore not fill mobile here.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 重置密码请求
 *
 */
public final class ResetPasswordReq extends JceStruct {
    /** 手机号 */
    public String mobile = "";
    /** 验证码 */
    public String code = "";
    /** 验证码ID */
    public String codeID = "";
    /** 新密码 */
    public String newPassword = "";
    /** 客户端信息 */
    static ClientInfo defaultClient = new ClientInfo();
    /**
     * Null after the no-argument constructor, so writeTo leaves tag 5 out until a ClientInfo is
     * assigned.
     */
    public ClientInfo client = null;


    public ResetPasswordReq() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Reading starts at tag 1; the decoder is never asked for tag 0.
        this.mobile = jceDecoder.readString(1, false);
        this.code = jceDecoder.readString(2, false);
        this.codeID = jceDecoder.readString(3, false);
        this.newPassword = jceDecoder.readString(4, false);
        this.client = jceDecoder.readStruct(defaultClient, 5, false);
        // Stored for the next writeTo, which passes it to setDoublePrecision first.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.mobile) {
            jceEncoder.writeString(this.mobile, 1);
        }

        if (null != this.code) {
            jceEncoder.writeString(this.code, 2);
        }

        if (null != this.codeID) {
            jceEncoder.writeString(this.codeID, 3);
        }

        // newPassword goes out under tag 4 only when it is non-null; an empty string is still
        // written.
        if (null != this.newPassword) {
            jceEncoder.writeString(this.newPassword, 4);
        }

        if (null != this.client) {
            jceEncoder.writeStruct(this.client, 5);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores the arguments unchecked; nulls here simply drop those tags from the encoded output.
     */
    public ResetPasswordReq(String mobile, String code, String codeID, String newPassword, ClientInfo client) {
        this.mobile = mobile;
        this.code = code;
        this.codeID = codeID;
        this.newPassword = newPassword;
        this.client = client;
    }
}
