/*
 * Packs a batch of HEventDetail records, together with the sender's guid, xua, uid, account id,
 * consumer id, phone and a type string, into one tagged struct. The strings use tags 0 to 6 and
 * the detail array uses tag 7, the same on read and on write. The static one-element array is
 * built once and is the sample that readArray receives for tag 7 on every readFrom.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HEventReq extends JceStruct {
    static HEventDetail[] cache_vHEventDetail;
    public String sGuid;
    public String sXua;
    public String sUid;
    public String sAccountId;
    public String sConsumerId;
    public String sPhone;
    public String sType;
    public HEventDetail[] vHEventDetail;

    static {
        // The array is assigned to the static field before its single element is set. Both steps
        // happen inside class initialisation, so no readFrom call can see the array half filled.
        HEventDetail[] details = new HEventDetail[1];
        cache_vHEventDetail = details;
        details[0] = new HEventDetail();
    }

    /**
     * Strings start empty rather than null, so a default instance writes tags 0 to 6; only the
     * array starts null, so tag 7 is left out.
     */
    public HEventReq() {
        this.sGuid = "";
        this.sXua = "";
        this.sUid = "";
        this.sAccountId = "";
        this.sConsumerId = "";
        this.sPhone = "";
        this.sType = "";
        this.vHEventDetail = null;
    }

    /**
     * No defaults are applied here, so a null passed in stays null and drops its tag on write.
     */
    public HEventReq(String sGuid, String sXua, String sUid, String sAccountId, String sConsumerId, String sPhone, String sType, HEventDetail[] vHEventDetail) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sAccountId = sAccountId;
        this.sConsumerId = sConsumerId;
        this.sPhone = sPhone;
        this.sType = sType;
        this.vHEventDetail = vHEventDetail;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this.sUid = _is.readString(2, false);
        this.sAccountId = _is.readString(3, false);
        this.sConsumerId = _is.readString(4, false);
        this.sPhone = _is.readString(5, false);
        this.sType = _is.readString(6, false);
        // The detail array comes last, at tag 7, and is read with the shared one-element sample.
        this.vHEventDetail = _is.readArray(cache_vHEventDetail, 7, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder _os) {
        // Restores the precision saved by the last readFrom before the first field is written.
        _os.setDoublePrecision(this._jce_double_precision_);
        String sGuid = this.sGuid;
        if (sGuid != null) {
            _os.writeString(sGuid, 0);
        }
        String sXua = this.sXua;
        if (sXua != null) {
            _os.writeString(sXua, 1);
        }
        String sUid = this.sUid;
        if (sUid != null) {
            _os.writeString(sUid, 2);
        }
        String sAccountId = this.sAccountId;
        if (sAccountId != null) {
            _os.writeString(sAccountId, 3);
        }
        String sConsumerId = this.sConsumerId;
        if (sConsumerId != null) {
            _os.writeString(sConsumerId, 4);
        }
        String sPhone = this.sPhone;
        if (sPhone != null) {
            _os.writeString(sPhone, 5);
        }
        String sType = this.sType;
        if (sType != null) {
            _os.writeString(sType, 6);
        }
        // Tag 7 is skipped only when the array is null; an empty array is still passed to
        // writeArray.
        HEventDetail[] vHEventDetail = this.vHEventDetail;
        if (vHEventDetail != null) {
            _os.writeArray(vHEventDetail, 7);
        }
        _os.endWrite();
    }
}
