/*
 * Carries a uid string and four CertificationData records as one JCE struct, and converts it to
 * and from the tagged wire form. readFrom and writeTo walk the same tags in the same order, 0 and
 * then 2 to 5, with tag 1 unused, so what one writes the other reads back into the same field. The
 * four static cache objects belong to the class, not to an instance, and in this class they are
 * only ever handed to the decoder.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserCAInfoHistory
*/
public final class UserCAInfoHistory extends JceStruct {

    public String uid = "";
    public CertificationData identInfo = null;
    public CertificationData reskTestInfo = null;
    public CertificationData liveBodyInfo = null;
    public CertificationData userExtendInfo = null;

    public UserCAInfoHistory() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // beginRead opens the read and endRead closes it; endRead's return value becomes the
        // inherited double-precision setting, which writeTo passes back to the encoder before
        // writing any field.
        decoder.beginRead();
        this.uid = decoder.readString(0, false);
        this.identInfo = decoder.readStruct(cache_identInfo, 2, false);
        this.reskTestInfo = decoder.readStruct(cache_reskTestInfo, 3, false);
        this.liveBodyInfo = decoder.readStruct(cache_liveBodyInfo, 4, false);
        this.userExtendInfo = decoder.readStruct(cache_userExtendInfo, 5, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        // Reference fields are written only when non-null, so a null field leaves its tag out
        // entirely; the default uid "" is still written, since an empty string is not null.
        if(this.uid != null) {
            encoder.writeString(this.uid, 0);
        }

        if(this.identInfo != null) {
            encoder.writeStruct(this.identInfo, 2);
        }

        if(this.reskTestInfo != null) {
            encoder.writeStruct(this.reskTestInfo, 3);
        }

        if(this.liveBodyInfo != null) {
            encoder.writeStruct(this.liveBodyInfo, 4);
        }

        if(this.userExtendInfo != null) {
            encoder.writeStruct(this.userExtendInfo, 5);
        }

        encoder.endWrite();
    }

    /**
     * Stores the arguments as given without copying, so the caller's CertificationData objects
     * stay shared with this struct; any of them may be null and is then skipped by writeTo.
     */
    public UserCAInfoHistory(String uid, CertificationData identInfo, CertificationData reskTestInfo, CertificationData liveBodyInfo, CertificationData userExtendInfo) {
        this.uid = uid;
        this.identInfo = identInfo;
        this.reskTestInfo = reskTestInfo;
        this.liveBodyInfo = liveBodyInfo;
        this.userExtendInfo = userExtendInfo;
    }

    static CertificationData cache_identInfo = new CertificationData();
    static CertificationData cache_reskTestInfo = new CertificationData();
    static CertificationData cache_liveBodyInfo = new CertificationData();
    static CertificationData cache_userExtendInfo = new CertificationData();
}
