/*
 * Carries the reply to a token refresh as a tagged record: a nested CommonResult at tag 0, a token
 * string at tag 1 and three longs at tags 2 to 4. readFrom fills the fields from a JceDecoder
 * between beginRead and endRead, and writeTo emits them to a JceEncoder in the same tag order, so
 * each field's tag must stay the same in both methods.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/** 刷新token 返回
 *
 */
public final class RefreshTokenRsp extends JceStruct {
    /**
     * Shared by all instances and passed to readStruct for tag 0; the result field takes whatever
     * readStruct returns.
     */
    static CommonResult defaultResult = new CommonResult();
    /** 返回码 */
    public CommonResult result = null;
    /** token */
    public String token = "";

    public long tokenExpire = 0;

    public long refreshTokenExpire = 0;

    public long sysTime = 0;


    public RefreshTokenRsp() {
    }

    @Override
    public void display(StringBuilder display, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(defaultResult, 0, false);
        this.token = jceDecoder.readString(1, false);
        // Each long read passes the field's current value as its first argument, which is 0 after
        // the no-argument constructor; the string read above takes no such argument.
        this.tokenExpire = jceDecoder.readLong(this.tokenExpire, 2, false);
        this.refreshTokenExpire = jceDecoder.readLong(this.refreshTokenExpire, 3, false);
        this.sysTime = jceDecoder.readLong(this.sysTime, 4, false);
        // The value endRead returns is kept in the inherited precision field, so a later writeTo
        // on this object hands it back to the encoder.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (null != this.result) {
            jceEncoder.writeStruct(this.result, 0);
        }

        if (null != this.token) {
            jceEncoder.writeString(this.token, 1);
        }

        // The three longs are written every time, unlike the reference fields above, which are
        // skipped when null.
        jceEncoder.writeLong(this.tokenExpire, 2);
        jceEncoder.writeLong(this.refreshTokenExpire, 3);
        jceEncoder.writeLong(this.sysTime, 4);
        jceEncoder.endWrite();
    }

    /**
     * Stores the given references as they are; a null token or result is only caught later by the
     * null checks in writeTo.
     */
    public RefreshTokenRsp(CommonResult result, String token, long tokenExpire, long refreshTokenExpire, long sysTime) {
        this.result = result;
        this.token = token;
        this.tokenExpire = tokenExpire;
        this.refreshTokenExpire = refreshTokenExpire;
        this.sysTime = sysTime;
    }
}
