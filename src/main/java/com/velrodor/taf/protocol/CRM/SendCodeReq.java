/*
 * Holds a verification-code request: a mobile string, a nested ClientInfo, two int type codes and
 * an image code string at tags 0 to 4. The two ints are always encoded, while the three reference
 * fields are encoded only when non-null. readFrom reads the same tags in the same order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 发送验证码请求
 *
 */
public final class SendCodeReq extends JceStruct {
    /** 手机号 */
    public String mobile = "";
    /** 客户端信息 */
    static ClientInfo defaultClient = new ClientInfo();
    /**
     * Shares the null-by-default rule of the other nested structs, so tag 1 is skipped until a
     * ClientInfo is assigned.
     */
    public ClientInfo client = null;
    /** 验证码类型 */
    public int codeType = 0;
    /** 短信服务类型*/
    public int smsType = 0;
    /** 图片验证码 */
    public String imageCode = "";


    public SendCodeReq() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.mobile = jceDecoder.readString(0, false);
        this.client = jceDecoder.readStruct(defaultClient, 1, false);
        // Both int reads pass the field's current value as their first argument; after the
        // no-argument constructor that value is 0.
        this.codeType = jceDecoder.readInt(this.codeType, 2, false);
        this.smsType = jceDecoder.readInt(this.smsType, 3, false);
        this.imageCode = jceDecoder.readString(4, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.mobile) {
            jceEncoder.writeString(this.mobile, 0);
        }

        if (null != this.client) {
            jceEncoder.writeStruct(this.client, 1);
        }

        // The ints are written without a null check, between two guarded writes, so the tags still
        // go out in ascending order from 0 to 4.
        jceEncoder.writeInt(this.codeType, 2);
        jceEncoder.writeInt(this.smsType, 3);
        if (null != this.imageCode) {
            jceEncoder.writeString(this.imageCode, 4);
        }
        jceEncoder.endWrite();
    }

    /**
     * The int codes are stored as given; no range is checked here.
     */
    public SendCodeReq(String mobile, ClientInfo client, int codeType, int smsType, String imageCode) {
        this.mobile = mobile;
        this.client = client;
        this.codeType = codeType;
        this.smsType = smsType;
        this.imageCode = imageCode;
    }
}
