/*
 * Pairs a CommonResult with a UserCAInfoHistory record as a two-field JCE struct at tags 0 and 1.
 * readFrom fills both from the decoder using the static caches, and writeTo emits only the fields
 * that are non-null.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserCAInfoHistoryRsp
*/
public final class UserCAInfoHistoryRsp extends JceStruct {

    public CommonResult result = null;
    public UserCAInfoHistory userCertificationInfo = null;

    public UserCAInfoHistoryRsp() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // result is read before the record, the same order writeTo uses, and each read hands the
        // decoder the single cache instance shared across the class.
        this.result = decoder.readStruct(cache_result, 0, false);
        this.userCertificationInfo = decoder.readStruct(cache_userCertificationInfo, 1, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        if(this.result != null) {
            encoder.writeStruct(this.result, 0);
        }

        if(this.userCertificationInfo != null) {
            encoder.writeStruct(this.userCertificationInfo, 1);
        }

        encoder.endWrite();
    }

    /**
     * Either argument may be null, and a null one is simply left out when writeTo runs.
     */
    public UserCAInfoHistoryRsp(CommonResult result, UserCAInfoHistory userCertificationInfo) {
        this.result = result;
        this.userCertificationInfo = userCertificationInfo;
    }

    static CommonResult cache_result = new CommonResult();
    static UserCAInfoHistory cache_userCertificationInfo = new UserCAInfoHistory();
}
