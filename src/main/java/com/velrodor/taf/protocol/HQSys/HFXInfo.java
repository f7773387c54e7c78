/*
 * Record of thirteen fields on tags 0 to 12: three strings sCode, sName and sBdCode, a short
 * shtType, three doubles dPrice, dLowPrice and dHighPrice, two ints iStartDate and iEndDate, three
 * doubles dMinVol, dMaxVol and dVol, and a closing short shtFXMethod. readFrom and writeTo visit
 * the tags in ascending order, and HFXDataRsp carries arrays of these records.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HFXInfo extends JceStruct {
    public String sCode = "";
    public String sName = "";
    public String sBdCode = "";
    public short shtType = 0;
    public double dPrice = 0.0;
    public double dLowPrice = 0.0;
    public double dHighPrice = 0.0;
    public int iStartDate = 0;
    public int iEndDate = 0;
    public double dMinVol = 0.0;
    public double dMaxVol = 0.0;
    public double dVol = 0.0;
    public short shtFXMethod = 0;

    public HFXInfo() {
    }

    public HFXInfo(String sCode, String sName, String sBdCode, short shtType, double dPrice, double dLowPrice, double dHighPrice, int iStartDate, int iEndDate, double dMinVol, double dMaxVol, double dVol, short shtFXMethod) {
        this.sCode = sCode;
        this.sName = sName;
        this.sBdCode = sBdCode;
        this.shtType = shtType;
        this.dPrice = dPrice;
        this.dLowPrice = dLowPrice;
        this.dHighPrice = dHighPrice;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.dMinVol = dMinVol;
        this.dMaxVol = dMaxVol;
        this.dVol = dVol;
        this.shtFXMethod = shtFXMethod;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Strings come first at tags 0 to 2 and are read without a current value, unlike every
        // later field, whose read passes the field's present value with its tag.
        this.sCode = jceDecoder.readString(0, false);
        this.sName = jceDecoder.readString(1, false);
        this.sBdCode = jceDecoder.readString(2, false);
        this.shtType = jceDecoder.readShort(this.shtType, 3, false);
        this.dPrice = jceDecoder.readDouble(this.dPrice, 4, false);
        this.dLowPrice = jceDecoder.readDouble(this.dLowPrice, 5, false);
        this.dHighPrice = jceDecoder.readDouble(this.dHighPrice, 6, false);
        this.iStartDate = jceDecoder.readInt(this.iStartDate, 7, false);
        this.iEndDate = jceDecoder.readInt(this.iEndDate, 8, false);
        this.dMinVol = jceDecoder.readDouble(this.dMinVol, 9, false);
        this.dMaxVol = jceDecoder.readDouble(this.dMaxVol, 10, false);
        this.dVol = jceDecoder.readDouble(this.dVol, 11, false);
        this.shtFXMethod = jceDecoder.readShort(this.shtFXMethod, 12, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Only the three strings have null checks; setting sBdCode to null yields tags 0, 1 and 3
        // through 12 in the output.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 0);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 1);
        }
        if (this.sBdCode != null) {
            jceEncoder.writeString(this.sBdCode, 2);
        }
        // The shorts, doubles and ints after the strings are always written, zeros included, so
        // the reader receives tags 3 to 12 on every record.
        jceEncoder.writeShort(this.shtType, 3);
        jceEncoder.writeDouble(this.dPrice, 4);
        jceEncoder.writeDouble(this.dLowPrice, 5);
        jceEncoder.writeDouble(this.dHighPrice, 6);
        jceEncoder.writeInt(this.iStartDate, 7);
        jceEncoder.writeInt(this.iEndDate, 8);
        jceEncoder.writeDouble(this.dMinVol, 9);
        jceEncoder.writeDouble(this.dMaxVol, 10);
        jceEncoder.writeDouble(this.dVol, 11);
        // shtFXMethod at tag 12 is the last field, and endWrite follows it to close the record.
        jceEncoder.writeShort(this.shtFXMethod, 12);
        jceEncoder.endWrite();
    }
}
