/*
 * Describes a plate by three strings and an int iMktPar, encoded as tags 0 to 3. writeTo skips any
 * null string but always writes iMktPar. readFrom reads every tag with the flag set to false,
 * bracketed by beginRead and endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PlateAppInfo extends JceStruct {
    public String sPlateUniCode;
    public String sPlateName;
    public String sPlateCode;
    public int iMktPar;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sPlateUniCode = decoder.readString(0, false);
        this.sPlateName = decoder.readString(1, false);
        this.sPlateCode = decoder.readString(2, false);
        // The value handed to readInt is the current iMktPar, which is 1 on an object made with
        // the no-arg constructor and not yet read into.
        this.iMktPar = decoder.readInt(this.iMktPar, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        String str = this.sPlateUniCode;
        if (str != null)
            encoder.writeString(str, 0);
        str = this.sPlateName;
        if (str != null)
            encoder.writeString(str, 1);
        str = this.sPlateCode;
        if (str != null)
            encoder.writeString(str, 2);
        encoder.writeInt(this.iMktPar, 3);
        encoder.endWrite();
    }

    public PlateAppInfo() {
        this.sPlateUniCode = "";
        this.sPlateName = "";
        this.sPlateCode = "";
        this.iMktPar = 1;
    }

    public PlateAppInfo(String sPlateUniCode, String sPlateName, String sPlateCode, int iMktPar) {
        // Defaults run before the arguments overwrite them, so a caller passing null strings gets
        // null fields, and writeTo then leaves those tags out.
        this.sPlateUniCode = "";
        this.sPlateName = "";
        this.sPlateCode = "";
        this.iMktPar = 1;
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateName = sPlateName;
        this.sPlateCode = sPlateCode;
        this.iMktPar = iMktPar;
    }
}
