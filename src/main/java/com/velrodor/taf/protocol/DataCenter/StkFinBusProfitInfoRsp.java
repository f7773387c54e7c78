/*
 * Holds a profit-info reply and converts it to and from the JCE tagged form. readFrom reads tags 0
 * to 7 in ascending order and then keeps the precision setting that endRead returns. writeTo
 * applies that setting to the encoder first and then writes the same tags in the same order. Any
 * reference field that is null is left out of the output.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusProfitInfoRsp extends JceStruct {
    /**
     * A one-element array passed to readArray for tag 4. It is static, so every instance and every
     * decode hands over this same object.
     */
    static QuarOfYearProfit[] cache_vQuarOfYearProfit = new QuarOfYearProfit[]{new QuarOfYearProfit()};
    static float[] cache_vHisYoy = new float[]{0.0F};
    public String sEndDate;
    public String sErrorMsg;
    public float fNpYoy;
    public int iRet;
    public String sInduRank;
    public double fIS50000;
    public QuarOfYearProfit[] vQuarOfYearProfit;
    public float[] vHisYoy;

    /**
     * Strings start empty and both arrays start null. A freshly built object therefore writes tags
     * 0, 1, 2, 3, 5 and 7, and skips tags 4 and 6.
     */
    public StkFinBusProfitInfoRsp() {
        this.iRet = 0;
        this.sEndDate = "";
        this.fIS50000 = 0.0D;
        this.fNpYoy = 0.0F;
        this.vQuarOfYearProfit = null;
        this.sInduRank = "";
        this.vHisYoy = null;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The numeric reads take the field's current value as an argument; the string reads do
        // not. Tag numbers here must match the ones used in writeTo.
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sEndDate = decoder.readString(1, false);
        this.fIS50000 = decoder.readDouble(this.fIS50000, 2, false);
        this.fNpYoy = decoder.readFloat(this.fNpYoy, 3, false);
        this.vQuarOfYearProfit = decoder.readArray(cache_vQuarOfYearProfit, 4, false);
        this.sInduRank = decoder.readString(5, false);
        this.vHisYoy = decoder.readFloatArray(cache_vHisYoy, 6, false);
        this.sErrorMsg = decoder.readString(7, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Applies the precision captured by endRead, so an object that is decoded and then
        // re-encoded keeps the setting it arrived with.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (this.sEndDate != null) {
            encoder.writeString(this.sEndDate, 1);
        }

        encoder.writeDouble(this.fIS50000, 2);
        encoder.writeFloat(this.fNpYoy, 3);
        if (this.vQuarOfYearProfit != null) {
            encoder.writeArray(this.vQuarOfYearProfit, 4);
        }

        if (this.sInduRank != null) {
            encoder.writeString(this.sInduRank, 5);
        }

        if (this.vHisYoy != null) {
            encoder.writeFloatArray(this.vHisYoy, 6);
        }

        if (this.sErrorMsg != null) {
            encoder.writeString(this.sErrorMsg, 7);
        }

        encoder.endWrite();
    }

    /**
     * Stores the given arrays and strings by reference without copying them. A null argument is
     * kept as null, and writeTo then omits that tag.
     */
    public StkFinBusProfitInfoRsp(int iRet, String sEndDate, double fIS50000, float fNpYoy, QuarOfYearProfit[] vQuarOfYearProfit, String sInduRank, float[] vHisYoy, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.fIS50000 = fIS50000;
        this.fNpYoy = fNpYoy;
        this.vQuarOfYearProfit = vQuarOfYearProfit;
        this.sInduRank = sInduRank;
        this.vHisYoy = vHisYoy;
        this.sErrorMsg = sErrorMsg;
    }
}
