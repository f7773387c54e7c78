/*
 * Record of an integer code, a stock code and name, a string array and a percentage, encoded at
 * JCE tags 0 to 4. readFrom fills each field in tag order and reads the array through
 * readStringArray. writeTo emits the same tags, skipping null strings and a null array but always
 * writing the int and the double. The precision saved from endRead is set on the encoder before
 * writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkRelaComp extends JceStruct {
    public int iSecMarPar;
    public String sStkCode;
    public String sStkName;
    public String[] partnerList;
    public double dPercent;
    static int cache_iSecMarPar;
    /**
     * One-element String array passed to readStringArray for tag 3; built once in the static block
     * and shared by all reads.
     */
    static String[] cache_partnerList;
    public StkRelaComp() {
        this.iSecMarPar = 0;
        this.sStkCode = "";
        this.sStkName = "";
        this.partnerList = null;
        this.dPercent = 0.0;
    }
    public StkRelaComp(int iSecMarPar, String sStkCode, String sStkName, String[] partnerList, double dPercent) {
        this.iSecMarPar = iSecMarPar;
        this.sStkCode = sStkCode;
        this.sStkName = sStkName;
        this.partnerList = partnerList;
        this.dPercent = dPercent;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iSecMarPar = decoder.readInt(this.iSecMarPar, 0, false);
        this.sStkCode = decoder.readString(1, false);
        this.sStkName = decoder.readString(2, false);
        this.partnerList = decoder.readStringArray(StkRelaComp.cache_partnerList, 3, false);
        this.dPercent = decoder.readDouble(this.dPercent, 4, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iSecMarPar, 0);
        if (null != this.sStkCode) {
            encoder.writeString(this.sStkCode, 1);
        }
        if (null != this.sStkName) {
            encoder.writeString(this.sStkName, 2);
        }
        if (null != this.partnerList) {
            // On write the string array goes through the generic writeArray, whereas reading uses
            // the string-specific readStringArray.
            encoder.writeArray(this.partnerList, 3);
        }
        encoder.writeDouble(this.dPercent, 4);
        encoder.endWrite();
    }
    
    static {
        StkRelaComp.cache_partnerList = new String[] { "" };
    }
}
