/*
 * Carries the reply to a mobile registration: a CommonResult at tag 0, the uid string at tag 1 and
 * a nested UserInfo at tag 2. readFrom decodes the three tags in order between beginRead and
 * endRead, and writeTo writes each one only when it is non-null, after restoring the precision
 * setting saved by the last read.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 注册应答
 *
 */
public final class RegUserByMobileRsp extends JceStruct {
    /**
     * Shared template for tag 0; the field takes whatever readStruct returns for it.
     */
    static CommonResult defaultResult = new CommonResult();
    /** 返回码 */
    public CommonResult result = null;
    /** 用户uid */
    public String uid = "";
    /**
     * Shared template for tag 2, used the same way as defaultResult.
     */
    static UserInfo defaultUserInfo = new UserInfo();
    /** 用户信息 */
    public UserInfo userInfo = null;


    public RegUserByMobileRsp() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(defaultResult, 0, false);
        this.uid = jceDecoder.readString(1, false);
        this.userInfo = jceDecoder.readStruct(defaultUserInfo, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // Called before any field is written; on an object that was never read, this passes the
        // inherited field's starting value.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.result) {
            jceEncoder.writeStruct(this.result, 0);
        }

        if (null != this.uid) {
            jceEncoder.writeString(this.uid, 1);
        }

        if (null != this.userInfo) {
            jceEncoder.writeStruct(this.userInfo, 2);
        }
        jceEncoder.endWrite();
    }

    /**
     * The nested structs are stored by reference, so changes the caller makes to them afterwards
     * are encoded too.
     */
    public RegUserByMobileRsp(CommonResult result, String uid, UserInfo userInfo) {
        this.result = result;
        this.uid = uid;
        this.userInfo = userInfo;
    }
}
