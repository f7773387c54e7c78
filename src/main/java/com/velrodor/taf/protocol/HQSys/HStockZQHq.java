/*
 * Moves thirteen primitive fields through the JCE codec under tags 0 to 12, mixing floats,
 * doubles, shorts and ints in declaration order. readFrom and writeTo walk the fields in the same
 * tag order. Because every field is primitive, writeTo writes all thirteen tags every time with no
 * null checks. Each tag is read and written with the call that matches its field's Java type, so
 * changing a field's type means changing both its read call and its write call together.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockZQHq extends JceStruct {
    public float fRoRPerYear = 0.0f;
    public double dRatePer10w = 0.0;
    public double dRatePer1k = 0.0;
    public short shtDays = 0;
    public short shtZkDays = 0;
    public int iJxFrom = 0;
    public int iJxTo = 0;
    public int iTodayBuy = 0;
    public int iZjUserDay = 0;
    public int iZjFetchDay = 0;
    public float fYJL = 0.0f;
    public float fGZJZ = 0.0f;
    public double dBdPrice = 0.0;

    public HStockZQHq() {
    }

    /**
     * Arguments follow tag order 0 to 12, so swapping two neighbouring int or float parameters
     * compiles without error but stores each value under the other's tag.
     */
    public HStockZQHq(float fRoRPerYear, double dRatePer10w, double dRatePer1k, short shtDays, short shtZkDays, int iJxFrom, int iJxTo, int iTodayBuy, int iZjUserDay, int iZjFetchDay, float fYJL, float fGZJZ, double dBdPrice) {
        this.fRoRPerYear = fRoRPerYear;
        this.dRatePer10w = dRatePer10w;
        this.dRatePer1k = dRatePer1k;
        this.shtDays = shtDays;
        this.shtZkDays = shtZkDays;
        this.iJxFrom = iJxFrom;
        this.iJxTo = iJxTo;
        this.iTodayBuy = iTodayBuy;
        this.iZjUserDay = iZjUserDay;
        this.iZjFetchDay = iZjFetchDay;
        this.fYJL = fYJL;
        this.fGZJZ = fGZJZ;
        this.dBdPrice = dBdPrice;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.fRoRPerYear = jceDecoder.readFloat(this.fRoRPerYear, 0, false);
        // Tags 1, 2 and 12 go through readDouble, and tags 0, 10 and 11 through readFloat,
        // mirroring writeDouble and writeFloat in writeTo.
        this.dRatePer10w = jceDecoder.readDouble(this.dRatePer10w, 1, false);
        this.dRatePer1k = jceDecoder.readDouble(this.dRatePer1k, 2, false);
        // Tags 3 and 4 are shorts and tags 5 to 9 are ints; keep this split in step with the
        // matching write calls.
        this.shtDays = jceDecoder.readShort(this.shtDays, 3, false);
        this.shtZkDays = jceDecoder.readShort(this.shtZkDays, 4, false);
        this.iJxFrom = jceDecoder.readInt(this.iJxFrom, 5, false);
        this.iJxTo = jceDecoder.readInt(this.iJxTo, 6, false);
        this.iTodayBuy = jceDecoder.readInt(this.iTodayBuy, 7, false);
        this.iZjUserDay = jceDecoder.readInt(this.iZjUserDay, 8, false);
        this.iZjFetchDay = jceDecoder.readInt(this.iZjFetchDay, 9, false);
        this.fYJL = jceDecoder.readFloat(this.fYJL, 10, false);
        this.fGZJZ = jceDecoder.readFloat(this.fGZJZ, 11, false);
        this.dBdPrice = jceDecoder.readDouble(this.dBdPrice, 12, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeFloat(this.fRoRPerYear, 0);
        jceEncoder.writeDouble(this.dRatePer10w, 1);
        jceEncoder.writeDouble(this.dRatePer1k, 2);
        jceEncoder.writeShort(this.shtDays, 3);
        jceEncoder.writeShort(this.shtZkDays, 4);
        jceEncoder.writeInt(this.iJxFrom, 5);
        jceEncoder.writeInt(this.iJxTo, 6);
        jceEncoder.writeInt(this.iTodayBuy, 7);
        jceEncoder.writeInt(this.iZjUserDay, 8);
        jceEncoder.writeInt(this.iZjFetchDay, 9);
        jceEncoder.writeFloat(this.fYJL, 10);
        jceEncoder.writeFloat(this.fGZJZ, 11);
        jceEncoder.writeDouble(this.dBdPrice, 12);
        jceEncoder.endWrite();
    }
}
