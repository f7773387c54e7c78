/*
 * Holds one record of six fields (three strings, two floats and a date string) and converts it to
 * and from the JCE tagged binary format. readFrom fills each field from its numeric tag, 0 to 5,
 * and writeTo emits the fields under the same tags in the same ascending order, so a decoded
 * object re-encodes to the same layout.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SoonList extends JceStruct {
    public String sStkCode;
    public String sStkShortName;
    public String sSecMarPar;
    public float fIssPri;
    public float fOnlAplRatio;
    public String sListDate;

    public SoonList() {
        this.sStkCode = "";
        this.sStkShortName = "";
        this.sSecMarPar = "";
        this.fIssPri = 0.0f;
        this.fOnlAplRatio = 0.0f;
        this.sListDate = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The tag numbers here and in writeTo must agree for a round trip to restore each field;
        // changing one breaks peers that still use the old number.
        this.sStkCode = decoder.readString(0, false);
        this.sStkShortName = decoder.readString(1, false);
        this.sSecMarPar = decoder.readString(2, false);
        // The current value is passed as the fallback, so an absent float tag leaves 0.0f from the
        // constructor or whatever value was there before.
        this.fIssPri = decoder.readFloat(this.fIssPri, 3, false);
        this.fOnlAplRatio = decoder.readFloat(this.fOnlAplRatio, 4, false);
        this.sListDate = decoder.readString(5, false);
        // endRead returns the precision setting seen while decoding; storing it lets a later
        // writeTo reuse the same setting.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // A null string is skipped rather than written, so the peer sees that tag as absent; the
        // float fields need no such check because primitives cannot be null.
        if(this.sStkCode != null) {
            encoder.writeString(this.sStkCode, 0);
        }

        if(this.sStkShortName != null) {
            encoder.writeString(this.sStkShortName, 1);
        }

        if(this.sSecMarPar != null) {
            encoder.writeString(this.sSecMarPar, 2);
        }

        encoder.writeFloat(this.fIssPri, 3);
        encoder.writeFloat(this.fOnlAplRatio, 4);
        if(this.sListDate != null) {
            encoder.writeString(this.sListDate, 5);
        }
        encoder.endWrite();
    }

    public SoonList(String sStkCode, String sStkShortName, String sSecMarPar, float fIssPri, float fOnlAplRatio, String sListDate) {
        this.sStkCode = sStkCode;
        this.sStkShortName = sStkShortName;
        this.sSecMarPar = sSecMarPar;
        this.fIssPri = fIssPri;
        this.fOnlAplRatio = fOnlAplRatio;
        this.sListDate = sListDate;
    }
}
