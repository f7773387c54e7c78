/*
 * Models one entry made of four strings on tags 0 to 3 followed by three floats on tags 4 to 6,
 * and it is the element type of the array in NewStkApplyRsp. readFrom and writeTo must keep this
 * tag numbering in step, since each tag number pairs a read with its matching write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewStkApply extends JceStruct {
    public String sOnlAplStartDate = "";
    public String sOnlAplCode = "";
    public String sStkShortName = "";
    public String sSecMarPar = "";
    public float fIssPri = 0.0f;
    public float fPrePeCeilAft = 0.0f;
    public float fOnlAplCeil = 0.0f;

    public NewStkApply() {
    }

    public NewStkApply(String sOnlAplStartDate, String sOnlAplCode, String sStkShortName, String sSecMarPar, float fIssPri, float fPrePeCeilAft, float fOnlAplCeil) {
        this.sOnlAplStartDate = sOnlAplStartDate;
        this.sOnlAplCode = sOnlAplCode;
        this.sStkShortName = sStkShortName;
        this.sSecMarPar = sSecMarPar;
        this.fIssPri = fIssPri;
        this.fPrePeCeilAft = fPrePeCeilAft;
        this.fOnlAplCeil = fOnlAplCeil;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        sOnlAplStartDate = bis.readString(0, false);
        sOnlAplCode = bis.readString(1, false);
        sStkShortName = bis.readString(2, false);
        sSecMarPar = bis.readString(3, false);
        // Floats are read after the strings, each with the field's current value as the first
        // argument, which is 0.0f on a fresh object.
        fIssPri = bis.readFloat(fIssPri, 4, false);
        fPrePeCeilAft = bis.readFloat(fPrePeCeilAft, 5, false);
        fOnlAplCeil = bis.readFloat(fOnlAplCeil, 6, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        // Each string tag is written only when its field is non-null, so a null passed to the
        // constructor drops that tag; floats have no such check and are always emitted.
        if (null != sOnlAplStartDate) {
            bos.writeString(sOnlAplStartDate, 0);
        }
        if (null != sOnlAplCode) {
            bos.writeString(sOnlAplCode, 1);
        }
        if (null != sStkShortName) {
            bos.writeString(sStkShortName, 2);
        }
        if (null != sSecMarPar) {
            bos.writeString(sSecMarPar, 3);
        }
        bos.writeFloat(fIssPri, 4);
        bos.writeFloat(fPrePeCeilAft, 5);
        bos.writeFloat(fOnlAplCeil, 6);
        bos.endWrite();
    }
}
