/*
 * Carries a reply made of a status code, an end date, a float figure, a QuarOfYearProLevel array
 * and an error string under JCE tags 0 to 4. readFrom decodes the tags in order and saves the
 * precision flag from endRead. writeTo restores that flag before writing the same tags, skipping
 * the date, the array and the error string when they are null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinBusProLevelInfoRsp extends JceStruct {
    /**
     * One-element array holding a fresh QuarOfYearProLevel, built in the static block and passed
     * to readArray as the element sample for tag 3. It is shared static state.
     */
    static QuarOfYearProLevel[] cache_vQuarOfYearProLevel;

    public int iRet;

    public String sEndDate;

    public float fBeps;

    public QuarOfYearProLevel[] vQuarOfYearProLevel;

    public String sErrorMsg;

    public StkFinBusProLevelInfoRsp() {
        this.iRet = 0;
        this.sEndDate = "";
        this.fBeps = 0.0F;
        this.vQuarOfYearProLevel = null;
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
        this.fBeps = input.readFloat(this.fBeps, 2, false);
        this.vQuarOfYearProLevel = input.readArray(cache_vQuarOfYearProLevel, 3, false);
        this.sErrorMsg = input.readString(4, false);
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
        // fBeps is a primitive float, so tag 2 is written on every call, including when it holds
        // 0.0F.
        output.writeFloat(this.fBeps, 2);
        QuarOfYearProLevel[] levels = this.vQuarOfYearProLevel;
        if (levels != null) {
            output.writeArray(levels, 3);
        }
        str = this.sErrorMsg;
        if (str != null) {
            output.writeString(str, 4);
        }
        output.endWrite();
    }

    public StkFinBusProLevelInfoRsp(int iRet, String sEndDate, float fBeps, QuarOfYearProLevel[] vQuarOfYearProLevel, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.fBeps = fBeps;
        this.vQuarOfYearProLevel = vQuarOfYearProLevel;
        this.sErrorMsg = sErrorMsg;
    }

    static {
        cache_vQuarOfYearProLevel = new QuarOfYearProLevel[1];
        QuarOfYearProLevel quarOfYearProLevel = new QuarOfYearProLevel();
        cache_vQuarOfYearProLevel[0] = quarOfYearProLevel;
    }
}
