/*
 * Carries three strings under tags 0, 1 and 2 and converts them to and from the tagged encoding;
 * readFrom must read the same tags that writeTo writes.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetStkCountReq extends JceStruct {
    public String sUid;
    public String sGuid;
    public String sXua;

    /**
     * Empty strings rather than null mean a default instance writes all three tags.
     */
    public GetStkCountReq() {
        this.sUid = "";
        this.sGuid = "";
        this.sXua = "";
    }

    public GetStkCountReq(String sUid, String sGuid, String sXua) {
        this.sUid = sUid;
        this.sGuid = sGuid;
        this.sXua = sXua;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Each null string is skipped, so the encoded request can hold anywhere from zero to three
        // fields.
        if (this.sUid != null) {
            _os.writeString(this.sUid, 0);
        }

        if (this.sGuid != null) {
            _os.writeString(this.sGuid, 1);
        }

        if (this.sXua != null) {
            _os.writeString(this.sXua, 2);
        }

        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.sUid = _is.readString(0, false);
        this.sGuid = _is.readString(1, false);
        this.sXua = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }
}
