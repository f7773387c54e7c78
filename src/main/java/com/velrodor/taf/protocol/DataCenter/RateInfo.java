/*
 * Three string fields on tags 0 to 2, each read with the flag set to false and written only when
 * non-null. When all three are null, writeTo calls no write method between setting the precision
 * and endWrite.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RateInfo extends JceStruct {
    public String sOrgChiShortName;
    public String sCurrRateName;
    public String sWriDate;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sOrgChiShortName = decoder.readString(0, false);
        this.sCurrRateName = decoder.readString(1, false);
        this.sWriDate = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // One local variable is reused for all three strings, so each null check tests the field
        // loaded just before it.
        String str = this.sOrgChiShortName;
        if (str != null)
            encoder.writeString(str, 0);
        str = this.sCurrRateName;
        if (str != null)
            encoder.writeString(str, 1);
        str = this.sWriDate;
        if (str != null)
            encoder.writeString(str, 2);
        encoder.endWrite();
    }

    public RateInfo() {
        this.sOrgChiShortName = "";
        this.sCurrRateName = "";
        this.sWriDate = "";
    }

    public RateInfo(String sOrgChiShortName, String sCurrRateName, String sWriDate) {
        // Empty-string defaults are set and then replaced by the arguments, so nulls passed here
        // end up in the fields.
        this.sOrgChiShortName = "";
        this.sCurrRateName = "";
        this.sWriDate = "";
        this.sOrgChiShortName = sOrgChiShortName;
        this.sCurrRateName = sCurrRateName;
        this.sWriDate = sWriDate;
    }
}
