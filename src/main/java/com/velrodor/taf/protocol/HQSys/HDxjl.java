/*
 * Entry of ten fields on tags 0 to 9: a short market code, code and name strings, two floats, a
 * double dOrderVol, three ints and a double array vExts. readFrom and writeTo visit the tags in
 * the same order, and the strings and the array are the only fields writeTo can drop, each when
 * null. HDxjlRsp decodes arrays of these entries.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDxjl extends JceStruct {
    /**
     * One-element double array handed to readDoubleArray as its sample; being static, one array
     * serves every instance.
     */
    static double[] cache_vExts = new double[1];

    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public float fNowPrice = 0.0f;
    public float fChg = 0.0f;
    public double dOrderVol = 0.0;
    public int iOrderTime = 0;
    public int iShtType = 0;
    public int iNum = 0;
    public double[] vExts = null;

    public HDxjl() {
    }

    public HDxjl(short shtSetcode, String sCode, String sName, float fNowPrice, float fChg, double dOrderVol, int iOrderTime, int iShtType, int iNum, double[] vExts) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fNowPrice = fNowPrice;
        this.fChg = fChg;
        this.dOrderVol = dOrderVol;
        this.iOrderTime = iOrderTime;
        this.iShtType = iShtType;
        this.iNum = iNum;
        this.vExts = vExts;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtSetcode = jceDecoder.readShort(this.shtSetcode, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.fNowPrice = jceDecoder.readFloat(this.fNowPrice, 3, false);
        this.fChg = jceDecoder.readFloat(this.fChg, 4, false);
        this.dOrderVol = jceDecoder.readDouble(this.dOrderVol, 5, false);
        this.iOrderTime = jceDecoder.readInt(this.iOrderTime, 6, false);
        this.iShtType = jceDecoder.readInt(this.iShtType, 7, false);
        this.iNum = jceDecoder.readInt(this.iNum, 8, false);
        // vExts is read with readDoubleArray rather than readArray, matching writeDoubleArray in
        // writeTo; the two must change together.
        this.vExts = jceDecoder.readDoubleArray(cache_vExts, 9, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtSetcode, 0);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.writeFloat(this.fNowPrice, 3);
        jceEncoder.writeFloat(this.fChg, 4);
        jceEncoder.writeDouble(this.dOrderVol, 5);
        jceEncoder.writeInt(this.iOrderTime, 6);
        jceEncoder.writeInt(this.iShtType, 7);
        jceEncoder.writeInt(this.iNum, 8);
        // With the no-argument constructor vExts stays null, so tag 9 is left out and the record
        // ends at tag 8.
        if (this.vExts != null) {
            jceEncoder.writeDoubleArray(this.vExts, 9);
        }
        jceEncoder.endWrite();
    }
}
