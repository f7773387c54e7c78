/*
 * Holds a year string and two floats on tags 0 to 2, with the floats going through readFloat and
 * writeFloat. Only sYear can be left out: writeTo skips it when null but always writes both
 * floats.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ProForecasts extends JceStruct {
    public String sYear;
    public float fBeps;
    public float fIS50000;

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.sYear = decoder.readString(0, false);
        // Each readFloat call is handed the field's current value, which for a new object is the
        // constructor's 0.0F.
        this.fBeps = decoder.readFloat(this.fBeps, 1, false);
        this.fIS50000 = decoder.readFloat(this.fIS50000, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        String str = this.sYear;
        if (str != null)
            encoder.writeString(str, 0);
        encoder.writeFloat(this.fBeps, 1);
        encoder.writeFloat(this.fIS50000, 2);
        encoder.endWrite();
    }

    public ProForecasts() {
        this.sYear = "";
        this.fBeps = 0.0F;
        this.fIS50000 = 0.0F;
    }

    public ProForecasts(String sYear, float fBeps, float fIS50000) {
        // Zero defaults are assigned and then overwritten by the arguments as passed.
        this.sYear = "";
        this.fBeps = 0.0F;
        this.fIS50000 = 0.0F;
        this.sYear = sYear;
        this.fBeps = fBeps;
        this.fIS50000 = fIS50000;
    }
}
