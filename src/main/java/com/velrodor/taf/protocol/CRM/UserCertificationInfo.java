/*
 * Holds four CertificationData records plus an int authStep as a JCE struct, read and written over
 * tags 0 to 3 and 5, with tag 4 unused. UserCAInfoHistory carries the same four records but adds a
 * uid at tag 0 and puts the records at tags 2 to 5. Because of that shift, bytes from one class do
 * not line up field by field with the other.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserCertificationInfo
*/
public final class UserCertificationInfo extends JceStruct {

    public CertificationData identInfo = null;
    public CertificationData reskTestInfo = null;
    public CertificationData liveBodyInfo = null;
    public CertificationData userExtendInfo = null;
    public int authStep = 0;

    public UserCertificationInfo() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.identInfo = decoder.readStruct(cache_identInfo, 0, false);
        this.reskTestInfo = decoder.readStruct(cache_reskTestInfo, 1, false);
        this.liveBodyInfo = decoder.readStruct(cache_liveBodyInfo, 2, false);
        this.userExtendInfo = decoder.readStruct(cache_userExtendInfo, 3, false);
        // authStep is read with its current value passed in beside tag 5; being a primitive, it
        // has no null case.
        this.authStep = decoder.readInt(this.authStep, 5, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        if(this.identInfo != null) {
            encoder.writeStruct(this.identInfo, 0);
        }

        if(this.reskTestInfo != null) {
            encoder.writeStruct(this.reskTestInfo, 1);
        }

        if(this.liveBodyInfo != null) {
            encoder.writeStruct(this.liveBodyInfo, 2);
        }

        if(this.userExtendInfo != null) {
            encoder.writeStruct(this.userExtendInfo, 3);
        }

        // authStep is always written, even when it is 0; a fresh instance therefore emits only tag
        // 5 with value 0, since all four records default to null.
        encoder.writeInt(this.authStep, 5);
        encoder.endWrite();
    }

    /**
     * Stores the records by reference; nulls are allowed and are skipped on write.
     */
    public UserCertificationInfo(CertificationData identInfo, CertificationData reskTestInfo, CertificationData liveBodyInfo, CertificationData userExtendInfo, int authStep) {
        this.identInfo = identInfo;
        this.reskTestInfo = reskTestInfo;
        this.liveBodyInfo = liveBodyInfo;
        this.userExtendInfo = userExtendInfo;
        this.authStep = authStep;
    }

    static CertificationData cache_identInfo = new CertificationData();
    static CertificationData cache_reskTestInfo = new CertificationData();
    static CertificationData cache_liveBodyInfo = new CertificationData();
    static CertificationData cache_userExtendInfo = new CertificationData();
}
