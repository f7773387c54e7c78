/*
 * Carries the reply to a profile update: a CommonResult at tag 0 and the resulting UserInfo at tag
 * 1, read in that order and written only where non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 修改用户信息应答
 *
 */
public final class SetUserInfoRsp extends JceStruct {
    /**
     * Shared templates for tags 0 and 1, passed to readStruct.
     */
    static CommonResult defaultResult = new CommonResult();
    /** 返回码 */
    public CommonResult result = null;
    static UserInfo defaultUserInfo = new UserInfo();
    /** 更新后的用户信息 */
    public UserInfo userInfo = null;


    public SetUserInfoRsp() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(defaultResult, 0, false);
        // The field takes whatever readStruct returns for tag 1.
        this.userInfo = jceDecoder.readStruct(defaultUserInfo, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.result) {
            jceEncoder.writeStruct(this.result, 0);
        }

        // A null userInfo leaves tag 1 out of the output entirely.
        if (null != this.userInfo) {
            jceEncoder.writeStruct(this.userInfo, 1);
        }
        jceEncoder.endWrite();
    }

    /**
     * Stores both struct references as given.
     */
    public SetUserInfoRsp(CommonResult result, UserInfo userInfo) {
        this.result = result;
        this.userInfo = userInfo;
    }
}
