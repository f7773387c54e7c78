/*
 * Carries eleven primitive values of mixed types, short, float, long and double, and converts them
 * to and from JCE tags 0 to 10. readFrom and writeTo visit the fields in the same tag order with
 * matching read and write types, so a round trip returns each value to its own field.
 * HRTMinDataRsp decodes an array of these through a static template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinData extends JceStruct {
    public short shtMinute = 0;
    /**
     * fNow, fAverage and fLead are floats while dAmount and dIOPV are doubles; each is encoded
     * with the matching writeFloat or writeDouble call and decoded with the matching read.
     */
    public float fNow = 0.0f;
    public float fAverage = 0.0f;
    /**
     * Declared as long and read with readLong, so values beyond the int range still fit.
     */
    public long uiNowVol = 0L;
    public long uiBuyv = 0L;
    public long uiSellv = 0L;
    public double dAmount = 0.0;
    public long uiVolInStock = 0L;
    public short shtFlag = 0;
    public float fLead = 0.0f;
    public double dIOPV = 0.0;

    public HRTMinData() {
    }

    public HRTMinData(short shtMinute, float fNow, float fAverage, long uiNowVol, long uiBuyv, long uiSellv, double dAmount, long uiVolInStock, short shtFlag, float fLead, double dIOPV) {
        this.shtMinute = shtMinute;
        this.fNow = fNow;
        this.fAverage = fAverage;
        this.uiNowVol = uiNowVol;
        this.uiBuyv = uiBuyv;
        this.uiSellv = uiSellv;
        this.dAmount = dAmount;
        this.uiVolInStock = uiVolInStock;
        this.shtFlag = shtFlag;
        this.fLead = fLead;
        this.dIOPV = dIOPV;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Passing the current field value to each read means a reused instance offers its previous
        // values to the decoder, not the declared defaults.
        this.shtMinute = jceDecoder.readShort(this.shtMinute, 0, false);
        this.fNow = jceDecoder.readFloat(this.fNow, 1, false);
        this.fAverage = jceDecoder.readFloat(this.fAverage, 2, false);
        this.uiNowVol = jceDecoder.readLong(this.uiNowVol, 3, false);
        this.uiBuyv = jceDecoder.readLong(this.uiBuyv, 4, false);
        this.uiSellv = jceDecoder.readLong(this.uiSellv, 5, false);
        this.dAmount = jceDecoder.readDouble(this.dAmount, 6, false);
        this.uiVolInStock = jceDecoder.readLong(this.uiVolInStock, 7, false);
        this.shtFlag = jceDecoder.readShort(this.shtFlag, 8, false);
        this.fLead = jceDecoder.readFloat(this.fLead, 9, false);
        this.dIOPV = jceDecoder.readDouble(this.dIOPV, 10, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision applied here is the one endRead returned on the last readFrom, so
        // re-encoding a decoded record keeps that setting.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMinute, 0);
        jceEncoder.writeFloat(this.fNow, 1);
        jceEncoder.writeFloat(this.fAverage, 2);
        jceEncoder.writeLong(this.uiNowVol, 3);
        jceEncoder.writeLong(this.uiBuyv, 4);
        jceEncoder.writeLong(this.uiSellv, 5);
        jceEncoder.writeDouble(this.dAmount, 6);
        jceEncoder.writeLong(this.uiVolInStock, 7);
        jceEncoder.writeShort(this.shtFlag, 8);
        jceEncoder.writeFloat(this.fLead, 9);
        jceEncoder.writeDouble(this.dIOPV, 10);
        jceEncoder.endWrite();
    }
}
