/*
 * A two-field request record: a token string at tag 0 and a nested ClientInfo at tag 1, read and
 * written in that order, with any null field left out of the output.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 根据token发送验证码请求
 *
 */
public final class SendCodeByTokenReq extends JceStruct {
    /** token信息 */
    public String token = "";
    /** 客户端信息 */
    static ClientInfo defaultClient = new ClientInfo();
    /**
     * Null after the no-argument constructor, so tag 1 is absent from the output until a
     * ClientInfo is set.
     */
    public ClientInfo client = null;


    public SendCodeByTokenReq() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.token = jceDecoder.readString(0, false);
        this.client = jceDecoder.readStruct(defaultClient, 1, false);
        // The saved precision value is passed back to the encoder at the start of writeTo.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.token) {
            jceEncoder.writeString(this.token, 0);
        }

        if (null != this.client) {
            jceEncoder.writeStruct(this.client, 1);
        }
        jceEncoder.endWrite();
    }

    /**
     * Keeps the given token and client references unchanged.
     */
    public SendCodeByTokenReq(String token, ClientInfo client) {
        this.token = token;
        this.client = client;
    }
}
