/*
 * One row of fourteen fields on tags 0 to 13: a short market code, code and name strings, and
 * eleven floats. readFrom and writeTo walk the tags in the same ascending order, and the tag
 * numbers, not the field names, are what tie a written value to the field it is read into.
 * HDDERankRsp decodes arrays of these rows.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDDERank extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public float fNowPrice = 0.0f;
    public String sName = "";
    public float fChg = 0.0f;
    public float fTurnoverRate = 0.0f;
    public float fDDX = 0.0f;
    public float fDDY = 0.0f;
    public float fDDZ = 0.0f;
    public float fDDF = 0.0f;
    public float fDDX5 = 0.0f;
    public float fDDY5 = 0.0f;
    public float fDDX60 = 0.0f;
    public float fDDY60 = 0.0f;

    public HDDERank() {
    }

    public HDDERank(short shtSetcode, String sCode, float fNowPrice, String sName, float fChg, float fTurnoverRate, float fDDX, float fDDY, float fDDZ, float fDDF, float fDDX5, float fDDY5, float fDDX60, float fDDY60) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.fNowPrice = fNowPrice;
        this.sName = sName;
        this.fChg = fChg;
        this.fTurnoverRate = fTurnoverRate;
        this.fDDX = fDDX;
        this.fDDY = fDDY;
        this.fDDZ = fDDZ;
        this.fDDF = fDDF;
        this.fDDX5 = fDDX5;
        this.fDDY5 = fDDY5;
        this.fDDX60 = fDDX60;
        this.fDDY60 = fDDY60;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags here interleave types: 0 is a short, 1 a string, 2 a float, 3 a string, then 4 to
        // 13 are all floats, so moving a field means changing its tag in both readFrom and writeTo
        // together.
        this.shtSetcode = jceDecoder.readShort(this.shtSetcode, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.fNowPrice = jceDecoder.readFloat(this.fNowPrice, 2, false);
        this.sName = jceDecoder.readString(3, false);
        this.fChg = jceDecoder.readFloat(this.fChg, 4, false);
        this.fTurnoverRate = jceDecoder.readFloat(this.fTurnoverRate, 5, false);
        this.fDDX = jceDecoder.readFloat(this.fDDX, 6, false);
        this.fDDY = jceDecoder.readFloat(this.fDDY, 7, false);
        this.fDDZ = jceDecoder.readFloat(this.fDDZ, 8, false);
        this.fDDF = jceDecoder.readFloat(this.fDDF, 9, false);
        this.fDDX5 = jceDecoder.readFloat(this.fDDX5, 10, false);
        this.fDDY5 = jceDecoder.readFloat(this.fDDY5, 11, false);
        this.fDDX60 = jceDecoder.readFloat(this.fDDX60, 12, false);
        this.fDDY60 = jceDecoder.readFloat(this.fDDY60, 13, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Only the two strings can be skipped; with sName null the output carries tags 0, 1, 2 and
        // 4 through 13, and every float is written even when it is 0.0f.
        jceEncoder.writeShort(this.shtSetcode, 0);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        jceEncoder.writeFloat(this.fNowPrice, 2);
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 3);
        }
        jceEncoder.writeFloat(this.fChg, 4);
        jceEncoder.writeFloat(this.fTurnoverRate, 5);
        jceEncoder.writeFloat(this.fDDX, 6);
        jceEncoder.writeFloat(this.fDDY, 7);
        jceEncoder.writeFloat(this.fDDZ, 8);
        jceEncoder.writeFloat(this.fDDF, 9);
        jceEncoder.writeFloat(this.fDDX5, 10);
        jceEncoder.writeFloat(this.fDDY5, 11);
        jceEncoder.writeFloat(this.fDDX60, 12);
        jceEncoder.writeFloat(this.fDDY60, 13);
        // endWrite closes the struct after the last tag, 13; a field appended later needs tag 14
        // in both methods.
        jceEncoder.endWrite();
    }
}
