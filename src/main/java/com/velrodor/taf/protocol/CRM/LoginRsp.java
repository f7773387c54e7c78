/*
 * Holds a login response under JCE tags 0 to 7: a CommonResult, a UserInfo and a RightInfo struct,
 * two token strings, and three long values. writeTo writes the structs and strings only when they
 * are non-null, but it always writes the three longs. readFrom treats every tag as optional. The
 * static cache_ instances are shared prototypes that tell readStruct which struct type to decode
 * for tags 0 to 2.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoginRsp extends JceStruct {
    public CommonResult result;

    public UserInfo userInfo;

    public RightInfo rightInfo;

    public String token;

    public String refreshToken;

    public long sysTime;

    public long tokenExpire;

    public long refreshTokenExpire;

    public LoginRsp() {
        this.result = null;
        this.userInfo = null;
        this.rightInfo = null;
        this.token = "";
        this.refreshToken = "";
        this.sysTime = 0L;
        this.tokenExpire = 0L;
        this.refreshTokenExpire = 0L;
    }

    /**
     * Defaults are assigned and then replaced by the arguments, so null arguments stay null and
     * are later left out by writeTo.
     */
    public LoginRsp(CommonResult result, UserInfo userInfo, RightInfo rightInfo, String token, String refreshToken, long sysTime, long tokenExpire, long refreshTokenExpire) {
        this.result = null;
        this.userInfo = null;
        this.rightInfo = null;
        this.token = "";
        this.refreshToken = "";
        this.sysTime = 0L;
        this.tokenExpire = 0L;
        this.refreshTokenExpire = 0L;
        this.result = result;
        this.userInfo = userInfo;
        this.rightInfo = rightInfo;
        this.token = token;
        this.refreshToken = refreshToken;
        this.sysTime = sysTime;
        this.tokenExpire = tokenExpire;
        this.refreshTokenExpire = refreshTokenExpire;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Null structs and strings are left out entirely, and a reader then sees those tags as
        // absent.
        if (this.result != null) {
            _os.writeStruct(this.result, 0);
        }
        if (this.userInfo != null) {
            _os.writeStruct(this.userInfo, 1);
        }
        if (this.rightInfo != null) {
            _os.writeStruct(this.rightInfo, 2);
        }
        if (this.token != null) {
            _os.writeString(this.token, 3);
        }
        if (this.refreshToken != null) {
            _os.writeString(this.refreshToken, 4);
        }
        // The longs are always written, so a value of 0 is sent explicitly rather than omitted.
        _os.writeLong(this.sysTime, 5);
        _os.writeLong(this.tokenExpire, 6);
        _os.writeLong(this.refreshTokenExpire, 7);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }


    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Each struct read gets its shared prototype so the decoder knows the target type, and the
        // result is cast back to the field type.
        this.result = (CommonResult) _is.readStruct(cache_result, 0, false);
        this.userInfo = (UserInfo) _is.readStruct(cache_userInfo, 1, false);
        this.rightInfo = (RightInfo) _is.readStruct(cache_rightInfo, 2, false);
        this.token = _is.readString(3, false);
        this.refreshToken = _is.readString(4, false);
        // The current value is the fallback, so an absent tag leaves the field as it was, which is
        // 0 on a fresh instance.
        this.sysTime = _is.readLong(this.sysTime, 5, false);
        this.tokenExpire = _is.readLong(this.tokenExpire, 6, false);
        this.refreshTokenExpire = _is.readLong(this.refreshTokenExpire, 7, false);
        this._jce_double_precision_ = _is.endRead();
    }

    /**
     * These prototypes are created during class initialization, so they are in place before any
     * readFrom call uses them.
     */
    static CommonResult cache_result = new CommonResult();

    static UserInfo cache_userInfo = new UserInfo();

    static RightInfo cache_rightInfo = new RightInfo();

}
