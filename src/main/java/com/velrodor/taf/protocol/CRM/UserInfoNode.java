/*
 * Wraps a CommonResult and a full UserInfo into a two-field JCE struct at tags 0 and 1. Both
 * fields are decoded with static caches, and on encoding any null field is left out.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserInfoNode
*/
public final class UserInfoNode extends JceStruct {

    public CommonResult result = null;
    public UserInfo userInfo = null;

    public UserInfoNode() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.result = decoder.readStruct(cache_result, 0, false);
        // The UserInfo read goes through cache_userInfo, a single UserInfo shared by every
        // UserInfoNode, passed to the decoder together with tag 1.
        this.userInfo = decoder.readStruct(cache_userInfo, 1, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        if(this.result != null) {
            encoder.writeStruct(this.result, 0);
        }

        if(this.userInfo != null) {
            encoder.writeStruct(this.userInfo, 1);
        }

        encoder.endWrite();
    }

    /**
     * Both references are kept as passed; a null UserInfo means writeTo sends only the result.
     */
    public UserInfoNode(CommonResult result, UserInfo userInfo) {
        this.result = result;
        this.userInfo = userInfo;
    }

    static CommonResult cache_result = new CommonResult();
    static UserInfo cache_userInfo = new UserInfo();
}
