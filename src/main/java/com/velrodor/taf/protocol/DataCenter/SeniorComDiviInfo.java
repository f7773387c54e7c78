/*
 * Struct of two strings, sYear and sProgramme, and a double dCashRate, encoded on tags 0 to 2.
 * writeTo calls setDoublePrecision before writing any field. readFrom stores endRead's result
 * back, so a re-encode passes the same setting.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SeniorComDiviInfo extends JceStruct {
    public double dCashRate;
    public String sProgramme;
    public String sYear;

    public SeniorComDiviInfo() {
        this.sYear = "";
        this.sProgramme = "";
        this.dCashRate = 0.0d;
    }

    public SeniorComDiviInfo(String sYear, String sProgramme, double dCashRate) {
        this.sYear = "";
        this.sProgramme = "";
        this.dCashRate = 0.0d;
        this.sYear = sYear;
        this.sProgramme = sProgramme;
        this.dCashRate = dCashRate;
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        String sYear = this.sYear;
        if (sYear != null) {
            jceEncoder.writeString(sYear, 0);
        }
        String sProgramme = this.sProgramme;
        if (sProgramme != null) {
            jceEncoder.writeString(sProgramme, 1);
        }
        // dCashRate is written even when it is 0.0, unlike the strings, which are skipped when
        // null.
        jceEncoder.writeDouble(this.dCashRate, 2);
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sYear = jceDecoder.readString(0, false);
        this.sProgramme = jceDecoder.readString(1, false);
        // The current dCashRate, 0.0 on a fresh instance, is passed as the read's fallback
        // argument.
        this.dCashRate = jceDecoder.readDouble(this.dCashRate, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }
}
