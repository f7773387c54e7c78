/*
 * Encodes a plate as sPlateUniCode, sPlateCode, iMarket and sName on tags 0 to 3, so the int sits
 * at tag 2 between strings rather than last. writeTo sets the encoder's precision from the value
 * readFrom stored. It then leaves out any null string and always writes iMarket.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PlateInfo extends JceStruct {
    public String sPlateUniCode;
    public String sPlateCode;
    public int iMarket;
    public String sName;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sPlateUniCode = decoder.readString(0, false);
        this.sPlateCode = decoder.readString(1, false);
        // readInt receives the current iMarket, which is 1 when the object came from the no-arg
        // constructor.
        this.iMarket = decoder.readInt(this.iMarket, 2, false);
        this.sName = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        String str = this.sPlateUniCode;
        if (str != null)
            encoder.writeString(str, 0);
        str = this.sPlateCode;
        if (str != null)
            encoder.writeString(str, 1);
        encoder.writeInt(this.iMarket, 2);
        str = this.sName;
        if (str != null)
            encoder.writeString(str, 3);
        encoder.endWrite();
    }

    public PlateInfo() {
        this.sPlateUniCode = "";
        this.sPlateCode = "";
        this.iMarket = 1;
        this.sName = "";
    }

    public PlateInfo(String sPlateUniCode, String sPlateCode, int iMarket, String sName) {
        // Defaults are set first and then replaced by every argument, so a null sName passed here
        // makes writeTo skip tag 3.
        this.sPlateUniCode = "";
        this.sPlateCode = "";
        this.iMarket = 1;
        this.sName = "";
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateCode = sPlateCode;
        this.iMarket = iMarket;
        this.sName = sName;
    }
}
