/*
 * Bundles a request's uid, mobile, token, an array of field names, a HistoryUserCANode entry and a
 * UserCAInfoHistory record into one JCE struct, with readFrom and writeTo mirroring each other
 * over tags 0 to 5. Every field is a reference and is written only when non-null. The static block
 * fills the caches that readFrom passes to the decoder, one for each field that is not a plain
 * string.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/*
 * CRM/UserCAInfoHistoryReq
*/
public final class UserCAInfoHistoryReq extends JceStruct {

    public String uid = "";
    public String mobile = "";
    public String token = "";
    public String[] updateFields = null;
    public HistoryUserCANode actionLog = null;
    public UserCAInfoHistory newUserCertificationInfo = null;

    public UserCAInfoHistoryReq() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Tags here run contiguously from 0 to 5, and each read must keep the same tag as its
        // matching write or the two sides stop agreeing on which value is which.
        this.uid = decoder.readString(0, false);
        this.mobile = decoder.readString(1, false);
        this.token = decoder.readString(2, false);
        this.updateFields = decoder.readStringArray(cache_updateFields, 3, false);
        this.actionLog = decoder.readStruct(cache_actionLog, 4, false);
        this.newUserCertificationInfo = decoder.readStruct(cache_newUserCertificationInfo, 5, false);
        super._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(super._jce_double_precision_);
        if(this.uid != null) {
            encoder.writeString(this.uid, 0);
        }

        if(this.mobile != null) {
            encoder.writeString(this.mobile, 1);
        }

        if(this.token != null) {
            encoder.writeString(this.token, 2);
        }

        if(this.updateFields != null) {
            encoder.writeStringArray(this.updateFields, 3);
        }

        if(this.actionLog != null) {
            encoder.writeStruct(this.actionLog, 4);
        }

        if(this.newUserCertificationInfo != null) {
            encoder.writeStruct(this.newUserCertificationInfo, 5);
        }

        encoder.endWrite();
    }

    /**
     * Keeps references, not copies, so later changes to the passed updateFields array are seen by
     * this struct and by whatever writeTo sends.
     */
    public UserCAInfoHistoryReq(String uid, String mobile, String token, String[] updateFields, HistoryUserCANode actionLog, UserCAInfoHistory newUserCertificationInfo) {
        this.uid = uid;
        this.mobile = mobile;
        this.token = token;
        this.updateFields = updateFields;
        this.actionLog = actionLog;
        this.newUserCertificationInfo = newUserCertificationInfo;
    }

    static String[] cache_updateFields;
    static HistoryUserCANode cache_actionLog = new HistoryUserCANode();
    static UserCAInfoHistory cache_newUserCertificationInfo;

    static {
        // Runs once at class initialization: a one-element String array holding "" becomes the
        // value handed to readStringArray, and creating cache_newUserCertificationInfo initializes
        // UserCAInfoHistory along with its own four CertificationData caches.
        cache_updateFields = new String[1];
        cache_updateFields[0] = "";
        cache_newUserCertificationInfo = new UserCAInfoHistory();
    }
}
