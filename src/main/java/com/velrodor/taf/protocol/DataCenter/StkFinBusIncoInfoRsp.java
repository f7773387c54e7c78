/*
 * Carries a reply made of a status code, an end date, a double and a float figure, a
 * QuarOfYearInco array, a rank string, a float array and an error string, under JCE tags 0 to 7.
 * readFrom reads the tags in order, with static samples for the two arrays, and stores the
 * precision flag from endRead. writeTo restores that flag and writes the same tags. The double and
 * the float are always written, while the strings and arrays are left out when null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusIncoInfoRsp extends JceStruct {
    /**
     * Static one-element samples set up in the static block: one holds a fresh QuarOfYearInco for
     * readArray, the other holds 0.0F for readFloatArray.
     */
    static QuarOfYearInco[] cache_vQuarOfYearInco;

    static float[] cache_vHisYoy;

    public int iRet;

    public String sEndDate;

    public double fIS10000;

    public float fOrYoy;

    public QuarOfYearInco[] vQuarOfYearInco;

    public String sInduRank;

    public float[] vHisYoy;

    public String sErrorMsg;

    public StkFinBusIncoInfoRsp() {
        this.iRet = 0;
        this.sEndDate = "";
        this.fIS10000 = 0.0D;
        this.fOrYoy = 0.0F;
        this.vQuarOfYearInco = null;
        this.sInduRank = "";
        this.vHisYoy = null;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder input) {
        input.beginRead();
        this.iRet = input.readInt(this.iRet, 0, false);
        this.sEndDate = input.readString(1, false);
        this.fIS10000 = input.readDouble(this.fIS10000, 2, false);
        this.fOrYoy = input.readFloat(this.fOrYoy, 3, false);
        this.vQuarOfYearInco = input.readArray(cache_vQuarOfYearInco, 4, false);
        this.sInduRank = input.readString(5, false);
        // vHisYoy uses the primitive float array reader, so its sample is a float[] rather than an
        // object array.
        this.vHisYoy = input.readFloatArray(cache_vHisYoy, 6, false);
        this.sErrorMsg = input.readString(7, false);
        this._jce_double_precision_ = input.endRead();
    }

    @Override
    public void writeTo(JceEncoder output) {
        output.setDoublePrecision(this._jce_double_precision_);
        output.writeInt(this.iRet, 0);
        String str = this.sEndDate;
        if (str != null) {
            output.writeString(str, 1);
        }
        // writeDouble on tag 2 and writeFloat on tag 3 must keep the same double and float types
        // that readDouble and readFloat use in readFrom.
        output.writeDouble(this.fIS10000, 2);
        output.writeFloat(this.fOrYoy, 3);
        QuarOfYearInco[] quarters = this.vQuarOfYearInco;
        if (quarters != null) {
            output.writeArray(quarters, 4);
        }
        str = this.sInduRank;
        if (str != null) {
            output.writeString(str, 5);
        }
        float[] hisYoy = this.vHisYoy;
        if (hisYoy != null) {
            output.writeFloatArray(hisYoy, 6);
        }
        str = this.sErrorMsg;
        if (str != null) {
            output.writeString(str, 7);
        }
        output.endWrite();
    }

    public StkFinBusIncoInfoRsp(int iRet, String sEndDate, double fIS10000, float fOrYoy, QuarOfYearInco[] vQuarOfYearInco, String sInduRank, float[] vHisYoy, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.fIS10000 = fIS10000;
        this.fOrYoy = fOrYoy;
        this.vQuarOfYearInco = vQuarOfYearInco;
        this.sInduRank = sInduRank;
        this.vHisYoy = vHisYoy;
        this.sErrorMsg = sErrorMsg;
    }

    static {
        cache_vQuarOfYearInco = new QuarOfYearInco[1];
        QuarOfYearInco quarOfYearInco = new QuarOfYearInco();
        cache_vQuarOfYearInco[0] = quarOfYearInco;
        cache_vHisYoy = new float[1];
        cache_vHisYoy[0] = 0.0F;
    }
}
