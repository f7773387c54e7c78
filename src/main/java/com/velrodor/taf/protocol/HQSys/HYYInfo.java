/*
 * Record of three strings (sCode, sName, sBdCode), four doubles, two shorts and two ints, laid out
 * at tags 0 to 10 with the strings first. readFrom decodes every tag in ascending order and
 * writeTo writes them back in that same order, so the tag numbers in both methods must be kept
 * aligned when a field is added or moved. It is the element type of HYYDataRsp.vData.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HYYInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";
    public String sBdCode = "";
    public double dBdPrice = 0.0;
    public short shtType = 0;
    public short shtStatus = 0;
    public double dPrice = 0.0;
    /**
     * iStartDate and iEndDate are plain ints and are encoded as given, with no conversion in this
     * class.
     */
    public int iStartDate = 0;
    public int iEndDate = 0;
    public double dVol = 0.0;
    public double dYJL = 0.0;

    public HYYInfo() {
    }

    public HYYInfo(String sCode, String sName, String sBdCode, double dBdPrice, short shtType, short shtStatus, double dPrice, int iStartDate, int iEndDate, double dVol, double dYJL) {
        this.sCode = sCode;
        this.sName = sName;
        this.sBdCode = sBdCode;
        this.dBdPrice = dBdPrice;
        this.shtType = shtType;
        this.shtStatus = shtStatus;
        this.dPrice = dPrice;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.dVol = dVol;
        this.dYJL = dYJL;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The three strings are replaced by whatever readString returns for tags 0 to 2; the
        // numeric fields instead pass their current values to the decoder.
        this.sCode = jceDecoder.readString(0, false);
        this.sName = jceDecoder.readString(1, false);
        this.sBdCode = jceDecoder.readString(2, false);
        this.dBdPrice = jceDecoder.readDouble(this.dBdPrice, 3, false);
        this.shtType = jceDecoder.readShort(this.shtType, 4, false);
        this.shtStatus = jceDecoder.readShort(this.shtStatus, 5, false);
        this.dPrice = jceDecoder.readDouble(this.dPrice, 6, false);
        this.iStartDate = jceDecoder.readInt(this.iStartDate, 7, false);
        this.iEndDate = jceDecoder.readInt(this.iEndDate, 8, false);
        this.dVol = jceDecoder.readDouble(this.dVol, 9, false);
        this.dYJL = jceDecoder.readDouble(this.dYJL, 10, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Only the string fields are guarded against null; the eight numeric fields are always
        // written, zeros included.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 0);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 1);
        }
        if (this.sBdCode != null) {
            jceEncoder.writeString(this.sBdCode, 2);
        }
        jceEncoder.writeDouble(this.dBdPrice, 3);
        jceEncoder.writeShort(this.shtType, 4);
        jceEncoder.writeShort(this.shtStatus, 5);
        jceEncoder.writeDouble(this.dPrice, 6);
        jceEncoder.writeInt(this.iStartDate, 7);
        jceEncoder.writeInt(this.iEndDate, 8);
        jceEncoder.writeDouble(this.dVol, 9);
        jceEncoder.writeDouble(this.dYJL, 10);
        jceEncoder.endWrite();
    }
}
