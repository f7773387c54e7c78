/*
 * Carries nine fields: the strings sGuid, sXua, sUid and platform at tags 0 to 3, then iPutId,
 * positionId, iMaterialId, action and the long lTimestamp at tags 4 to 8. readFrom and writeTo
 * step through tags 0 to 8 in order, so a tag change must be made in both methods.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AdvMaterialReportReq extends JceStruct {
    public String sGuid = "";
    public String sXua = "";
    public String sUid = "";
    public String platform = "";
    public int iPutId = 0;
    public String positionId = "";
    public int iMaterialId = 0;
    public int action = 0;
    public long lTimestamp = 0L;

    public AdvMaterialReportReq() {
    }

    public AdvMaterialReportReq(String sGuid, String sXua, String sUid, String platform, int iPutId, String positionId, int iMaterialId, int action, long lTimestamp) {
        this.sGuid = sGuid;
        this.sXua = sXua;
        this.sUid = sUid;
        this.platform = platform;
        this.iPutId = iPutId;
        this.positionId = positionId;
        this.iMaterialId = iMaterialId;
        this.action = action;
        this.lTimestamp = lTimestamp;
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
        this.platform = _is.readString(3, false);
        this.iPutId = _is.readInt(this.iPutId, 4, false);
        this.positionId = _is.readString(5, false);
        this.iMaterialId = _is.readInt(this.iMaterialId, 6, false);
        this.action = _is.readInt(this.action, 7, false);
        // lTimestamp is the only 64-bit field and goes through readLong here and writeLong in
        // writeTo, unlike the int fields.
        this.lTimestamp = _is.readLong(this.lTimestamp, 8, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // The four leading strings and positionId are skipped when null. The three ints and the
        // long are always written, so values of 0 still produce tags 4, 6, 7 and 8.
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
        _os.writeInt(this.iPutId, 4);
        if (null != this.positionId) {
            _os.writeString(this.positionId, 5);
        }
        _os.writeInt(this.iMaterialId, 6);
        _os.writeInt(this.action, 7);
        _os.writeLong(this.lTimestamp, 8);
        _os.endWrite();
    }
}
