/*
 * Carries eleven fields through the JCE codec at tags 1 to 11: an int market, code and name
 * strings, an int time, six doubles, and a status string. All eleven are read as optional. writeTo
 * writes the two ints and six doubles on every call, but writes each of the three strings only
 * when it is non-null. This class is separate from the IC package's SQtRec, which is the type
 * SPushQtRec actually decodes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SQtRec extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    public int iTime = 0;
    public double fPreClose = 0.0d;
    public double fOpen = 0.0d;
    public double fHigh = 0.0d;
    public double fLow = 0.0d;
    public double fPrice = 0.0d;
    public double fPercent = 0.0d;
    public String sStatus = "";

    public SQtRec() {
    }

    public SQtRec(int iMarket, String sCode, String sName, int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, double fPercent, String sStatus) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fPrice = fPrice;
        this.fPercent = fPercent;
        this.sStatus = sStatus;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        this.iMarket = paramJceInputStream.readInt(this.iMarket, 1, false);
        // String reads take only a tag and a required flag, so sCode, sName and sStatus lose their
        // previous values on every decode. Numeric fields instead keep their old value when a tag
        // is absent.
        this.sCode = paramJceInputStream.readString(2, false);
        this.sName = paramJceInputStream.readString(3, false);
        this.iTime = paramJceInputStream.readInt(this.iTime, 4, false);
        this.fPreClose = paramJceInputStream.readDouble(this.fPreClose, 5, false);
        this.fOpen = paramJceInputStream.readDouble(this.fOpen, 6, false);
        this.fHigh = paramJceInputStream.readDouble(this.fHigh, 7, false);
        this.fLow = paramJceInputStream.readDouble(this.fLow, 8, false);
        this.fPrice = paramJceInputStream.readDouble(this.fPrice, 9, false);
        this.fPercent = paramJceInputStream.readDouble(this.fPercent, 10, false);
        this.sStatus = paramJceInputStream.readString(11, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        // The precision is applied before tags 5 to 10, the six doubles, are written.
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeInt(this.iMarket, 1);
        String code = this.sCode;
        if (code != null) {
            paramJceOutputStream.writeString(code, 2);
        }
        // With sName null, the output holds tags 1, 2 and 4 through 11, and a decoder finds no tag
        // 3.
        String name = this.sName;
        if (name != null) {
            paramJceOutputStream.writeString(name, 3);
        }
        paramJceOutputStream.writeInt(this.iTime, 4);
        paramJceOutputStream.writeDouble(this.fPreClose, 5);
        paramJceOutputStream.writeDouble(this.fOpen, 6);
        paramJceOutputStream.writeDouble(this.fHigh, 7);
        paramJceOutputStream.writeDouble(this.fLow, 8);
        paramJceOutputStream.writeDouble(this.fPrice, 9);
        paramJceOutputStream.writeDouble(this.fPercent, 10);
        String status = this.sStatus;
        if (status != null) {
            paramJceOutputStream.writeString(status, 11);
        }
        paramJceOutputStream.endWrite();
    }
}
