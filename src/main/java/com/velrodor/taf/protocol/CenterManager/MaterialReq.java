/*
 * Request for getMaterial: eight string fields, ranging from user and device identifiers to the
 * advertisement position, encoded with tags 0 to 7. readFrom and writeTo list the fields in the
 * same order with the same tags, so a new field needs a new tag in both.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MaterialReq extends JceStruct {
    /**
     * Every field starts as "", so a new request writes all eight tags unless a caller sets one to
     * null.
     */
    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public String platform = "";
    public String sAdvertisementPosition = "";
    public String sFundAccount = "";
    public String sPhone = "";
    public String sDvId = "";

    public MaterialReq() {
    }

    /**
     * Parameter order matches tag order.
     */
    public MaterialReq(String sGuid, String sXua, String sUid, String platform, String sAdvertisementPosition, String sFundAccount, String sPhone, String sDvId) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.platform = platform;
        this.sAdvertisementPosition = sAdvertisementPosition;
        this.sFundAccount = sFundAccount;
        this.sPhone = sPhone;
        this.sDvId = sDvId;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // readString takes no default argument, so each field takes whatever the decoder returns
        // for its tag.
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this.sUid = _is.readString(2, false);
        this.platform = _is.readString(3, false);
        this.sAdvertisementPosition = _is.readString(4, false);
        this.sFundAccount = _is.readString(5, false);
        this.sPhone = _is.readString(6, false);
        this.sDvId = _is.readString(7, false);
        // The precision flag from endRead is kept and reapplied by writeTo.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // A null field is skipped rather than written as empty, so its tag is missing on the wire.
        if (null != this.sGuid) {
            _os.writeString(this.sGuid, 0);
        }
        if (null != this.sXua) {
            _os.writeString(this.sXua, 1);
        }
        if (null != this.sUid) {
            _os.writeString(this.sUid, 2);
        }
        if (null != this.platform) {
            _os.writeString(this.platform, 3);
        }
        if (null != this.sAdvertisementPosition) {
            _os.writeString(this.sAdvertisementPosition, 4);
        }
        if (null != this.sFundAccount) {
            _os.writeString(this.sFundAccount, 5);
        }
        if (null != this.sPhone) {
            _os.writeString(this.sPhone, 6);
        }
        if (null != this.sDvId) {
            _os.writeString(this.sDvId, 7);
        }
        _os.endWrite();
    }
}
