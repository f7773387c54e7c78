package com.velrodor.sdk.service.config;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * Floor config entry; unlike the ad structs, its tags start at 0 and the body is framed by
 * beginRead/endRead (setDoublePrecision/endWrite when writing).
 */
public class UPConfigFloorInfo extends JceStruct {
    public String sFloorName;
    public int iFloorCode;
    public String sVersion;
    public int iPlat;
    public int iStatus;

    public UPConfigFloorInfo() {
        // Strings default to empty, but readString may still replace them with null when a
        // tag is absent.
        this.sFloorName = "";
        this.iFloorCode = 0;
        this.sVersion = "";
        this.iPlat = 0;
        this.iStatus = 0;
    }

    public UPConfigFloorInfo(String sFloorName, int iFloorCode, String sVersion, int iPlat, int iStatus) {
        this.sFloorName = sFloorName;
        this.iFloorCode = iFloorCode;
        this.sVersion = sVersion;
        this.iPlat = iPlat;
        this.iStatus = iStatus;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        // The endRead result is stored in _jce_double_precision_ and passed back to setDoublePrecision
        // when writing, so a round trip keeps the same setting.
        decoder.beginRead();
        this.sFloorName = decoder.readString(0, false);
        this.iFloorCode = decoder.readInt(this.iFloorCode, 1, false);
        this.sVersion = decoder.readString(2, false);
        this.iPlat = decoder.readInt(this.iPlat, 3, false);
        this.iStatus = decoder.readInt(this.iStatus, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if (this.sFloorName != null)
            encoder.writeString(this.sFloorName, 0);
        encoder.writeInt(this.iFloorCode, 1);
        if (this.sVersion != null)
            encoder.writeString(this.sVersion, 2);
        encoder.writeInt(this.iPlat, 3);
        encoder.writeInt(this.iStatus, 4);
        encoder.endWrite();
    }
}
