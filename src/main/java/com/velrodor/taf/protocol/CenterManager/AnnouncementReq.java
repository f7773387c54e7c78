/*
 * Holds sGuid, sUid and sFundAccount at tags 0 to 2, with iOffset and iPageSize at tags 3 and 4.
 * readFrom and writeTo handle the tags in the same order.
 */
package com.velrodor.taf.protocol.CenterManager;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AnnouncementReq extends JceStruct {
    public String sGuid = "";
    public String sUid = "";
    public String sFundAccount = "";
    /**
     * iOffset and iPageSize are plain ints with no range check here, so a negative or zero value
     * is encoded as is.
     */
    public int iOffset = 0;
    public int iPageSize = 0;

    public AnnouncementReq() {
    }

    public AnnouncementReq(String sGuid, String sUid, String sFundAccount, int iOffset, int iPageSize) {
        this.sGuid = sGuid;
        this.sUid = sUid;
        this.sFundAccount = sFundAccount;
        this.iOffset = iOffset;
        this.iPageSize = iPageSize;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sGuid = _is.readString(0, false);
        this.sUid = _is.readString(1, false);
        this.sFundAccount = _is.readString(2, false);
        this.iOffset = _is.readInt(this.iOffset, 3, false);
        this.iPageSize = _is.readInt(this.iPageSize, 4, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        if (null != this.sGuid) {
            _os.writeString(this.sGuid, 0);
        }
        if (null != this.sUid) {
            _os.writeString(this.sUid, 1);
        }
        if (null != this.sFundAccount) {
            _os.writeString(this.sFundAccount, 2);
        }
        // Both paging ints are always written, so a default of 0 still sends tags 3 and 4. The
        // strings above are sent only when non-null.
        _os.writeInt(this.iOffset, 3);
        _os.writeInt(this.iPageSize, 4);
        _os.endWrite();
    }
}
