/*
 * Request of the protocol report call sent by Reporter. It carries user, client and device
 * identifiers, the protocol's id, type, name and version, a status, and a sign time as a long, at
 * tags 0 to 12. readFrom and writeTo keep the same tag for each field; reference fields are
 * skipped on write when null.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportReq extends JceStruct {
    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public String sPhone = "";
    public String sClientId = "";
    public String sName = "";
    public String sDeviceInfo = "";
    public int iProtocolId = 0;
    public int iProtocolType = 0;
    public String sProtocolName = "";
    public String sProtocolVersion = "";
    public int iStatus = 0;
    /**
     * Held as a long at tag 12; its unit is not fixed by this class.
     */
    public long lSignTime = 0L;

    public ReportReq() {
    }

    /**
     * Parameter order follows tag order.
     */
    public ReportReq(String sGuid, String sXua, String sUid, String sPhone, String sClientId, String sName, String sDeviceInfo, int iProtocolId, int iProtocolType, String sProtocolName, String sProtocolVersion, int iStatus, long lSignTime) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.sPhone = sPhone;
        this.sClientId = sClientId;
        this.sName = sName;
        this.sDeviceInfo = sDeviceInfo;
        this.iProtocolId = iProtocolId;
        this.iProtocolType = iProtocolType;
        this.sProtocolName = sProtocolName;
        this.sProtocolVersion = sProtocolVersion;
        this.iStatus = iStatus;
        this.lSignTime = lSignTime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sXua = _is.readString(1, false);
        this.sUid = _is.readString(2, false);
        this.sPhone = _is.readString(3, false);
        this.sClientId = _is.readString(4, false);
        this.sName = _is.readString(5, false);
        this.sDeviceInfo = _is.readString(6, false);
        // Ints and the long are read with the current value as default, so missing tags keep 0.
        this.iProtocolId = _is.readInt(this.iProtocolId, 7, false);
        this.iProtocolType = _is.readInt(this.iProtocolType, 8, false);
        this.sProtocolName = _is.readString(9, false);
        this.sProtocolVersion = _is.readString(10, false);
        this.iStatus = _is.readInt(this.iStatus, 11, false);
        this.lSignTime = _is.readLong(this.lSignTime, 12, false);
        // The decoded precision flag is saved for writeTo.
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Null strings are left out, so their tags are absent on the wire.
        if (null != this.sGuid) {
            _os.writeString(this.sGuid, 0);
        }
        if (null != this.sXua) {
            _os.writeString(this.sXua, 1);
        }
        if (null != this.sUid) {
            _os.writeString(this.sUid, 2);
        }
        if (null != this.sPhone) {
            _os.writeString(this.sPhone, 3);
        }
        if (null != this.sClientId) {
            _os.writeString(this.sClientId, 4);
        }
        if (null != this.sName) {
            _os.writeString(this.sName, 5);
        }
        if (null != this.sDeviceInfo) {
            _os.writeString(this.sDeviceInfo, 6);
        }
        // Id, type, status and sign time are always written, so zero values are sent explicitly.
        _os.writeInt(this.iProtocolId, 7);
        _os.writeInt(this.iProtocolType, 8);
        if (null != this.sProtocolName) {
            _os.writeString(this.sProtocolName, 9);
        }
        if (null != this.sProtocolVersion) {
            _os.writeString(this.sProtocolVersion, 10);
        }
        _os.writeInt(this.iStatus, 11);
        _os.writeLong(this.lSignTime, 12);
        // endWrite closes the struct after tag 12.
        _os.endWrite();
    }
}
