/*
 * Carries a reply made of a CommonResult, a UserBaseInfoInCache, a UserMemberInfoInCache and a
 * String-to-String map at tags 0 to 3. readFrom fills all four from one beginRead/endRead pass,
 * and writeTo emits them in the same tag order. Each field is optional on both sides: the
 * constructor leaves all four null, and writeTo omits any that are still null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GenerateUserInfoRsp extends JceStruct {
    /**
     * Each static sample below is shared by all objects of this class and passed to the decoder
     * for its tag: result 0, userInfo 1, userMemberInfo 2, extInfo 3.
     */
    static CommonResult cache_result = new CommonResult();
    static UserBaseInfoInCache cache_userInfo = new UserBaseInfoInCache();
    static UserMemberInfoInCache cache_userMemberInfo = new UserMemberInfoInCache();
    static Map<String, String> cache_extInfo = new HashMap<>();
    public Map<String, String> extInfo;
    public CommonResult result;
    public UserBaseInfoInCache userInfo;
    public UserMemberInfoInCache userMemberInfo;

    public GenerateUserInfoRsp() {
        this.result = null;
        this.userInfo = null;
        this.userMemberInfo = null;
        this.extInfo = null;
    }

    public GenerateUserInfoRsp(CommonResult result, UserBaseInfoInCache userInfo, UserMemberInfoInCache userMemberInfo, Map<String, String> extInfo) {
        this.result = result;
        this.userInfo = userInfo;
        this.userMemberInfo = userMemberInfo;
        this.extInfo = extInfo;
    }

    static {
        cache_extInfo.put("", "");
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        // Reads go in ascending tag order, 0 to 3, after beginRead. endRead closes the struct and
        // yields the precision flag that writeTo later passes back to the encoder.
        jceDecoder.beginRead();
        this.result = jceDecoder.readStruct(cache_result, 0, false);
        this.userInfo = jceDecoder.readStruct(cache_userInfo, 1, false);
        this.userMemberInfo = jceDecoder.readStruct(cache_userMemberInfo, 2, false);
        this.extInfo = (Map) jceDecoder.readMap(cache_extInfo, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // A null reference writes nothing for its tag, so an object from the no-arg constructor
        // produces only the endWrite call.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        CommonResult commonResult = this.result;
        if (commonResult != null) {
            jceEncoder.writeStruct(commonResult, 0);
        }
        UserBaseInfoInCache userBaseInfoInCache = this.userInfo;
        if (userBaseInfoInCache != null) {
            jceEncoder.writeStruct(userBaseInfoInCache, 1);
        }
        UserMemberInfoInCache userMemberInfoInCache = this.userMemberInfo;
        if (userMemberInfoInCache != null) {
            jceEncoder.writeStruct(userMemberInfoInCache, 2);
        }
        Map<String, String> map = this.extInfo;
        if (map != null) {
            jceEncoder.writeMap(map, 3);
        }
        jceEncoder.endWrite();
    }
}
