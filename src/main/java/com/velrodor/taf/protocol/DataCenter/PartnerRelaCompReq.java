/*
 * A request with an id, a code and a paging pair (iStart, iWantNum), encoded as tags 0 to 3. Only
 * sBusId is checked for null before writing. sUniCode is written unconditionally and is the one
 * field read with the flag set to true.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PartnerRelaCompReq extends JceStruct {
    public String sBusId;
    public String sUniCode;
    public int iStart;
    public int iWantNum;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sBusId = decoder.readString(0, false);
        this.sUniCode = decoder.readString(1, true);
        // readInt is handed the field's current value, which on a freshly built object is the
        // constructor's 0 for iStart and -1 for iWantNum.
        this.iStart = decoder.readInt(this.iStart, 2, false);
        this.iWantNum = decoder.readInt(this.iWantNum, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        String str = this.sBusId;
        if (str != null)
            encoder.writeString(str, 0);
        encoder.writeString(this.sUniCode, 1);
        encoder.writeInt(this.iStart, 2);
        encoder.writeInt(this.iWantNum, 3);
        encoder.endWrite();
    }

    public PartnerRelaCompReq() {
        this.sBusId = "";
        this.sUniCode = "";
        this.iStart = 0;
        this.iWantNum = -1;
    }

    public PartnerRelaCompReq(String sBusId, String sUniCode, int iStart, int iWantNum) {
        // Defaults are assigned first and then overwritten by the arguments, so every field ends
        // up as passed.
        this.sBusId = "";
        this.sUniCode = "";
        this.iStart = 0;
        this.iWantNum = -1;
        this.sBusId = sBusId;
        this.sUniCode = sUniCode;
        this.iStart = iStart;
        this.iWantNum = iWantNum;
    }
}
