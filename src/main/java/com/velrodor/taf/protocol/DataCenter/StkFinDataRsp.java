/*
 * Holds a reply built from a status code, a date string, a name string, four nested structs and an
 * error string, and maps it onto JCE tags 0 to 7. readFrom decodes every tag as optional, in
 * ascending order, and finishes by recording the precision that endRead reports. writeTo sets that
 * precision first and then writes only the non-null references; iRet is always written. Each
 * nested struct tag has its own static instance, and every object of this class shares that
 * instance.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinDataRsp extends JceStruct {
    /**
     * The static instances handed to readStruct for tags 3 to 6, one per nested field type.
     */
    static FinIdxAnaA cache_stFinIdxAna = new FinIdxAnaA();
    static FinIncoShortA cache_stFinIncoShort = new FinIncoShortA();
    static FinBalaShortA cache_stFinBalaShort = new FinBalaShortA();
    static FinCashShortA cache_stFinCashShort = new FinCashShortA();
    public String sEndDate;
    public String sRname;
    public String sErrorMsg;
    public int iRet;
    public FinIdxAnaA stFinIdxAna;
    public FinIncoShortA stFinIncoShort;
    public FinBalaShortA stFinBalaShort;
    public FinCashShortA stFinCashShort;

    /**
     * With all four nested structs null, a default object encodes tags 0, 1, 2 and 7 and nothing
     * between them.
     */
    public StkFinDataRsp() {
        this.iRet = 0;
        this.sEndDate = "";
        this.sRname = "";
        this.stFinIdxAna = null;
        this.stFinIncoShort = null;
        this.stFinBalaShort = null;
        this.stFinCashShort = null;
        this.sErrorMsg = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // iRet passes its current value, so a stream that lacks tag 0 leaves the previous value
        // unchanged.
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sEndDate = decoder.readString(1, false);
        this.sRname = decoder.readString(2, false);
        // Struct tags 3 to 6 are read in the same sequence that writeTo emits them; reordering one
        // side alone would pair fields with the wrong tags.
        this.stFinIdxAna = decoder.readStruct(cache_stFinIdxAna, 3, false);
        this.stFinIncoShort = decoder.readStruct(cache_stFinIncoShort, 4, false);
        this.stFinBalaShort = decoder.readStruct(cache_stFinBalaShort, 5, false);
        this.stFinCashShort = decoder.readStruct(cache_stFinCashShort, 6, false);
        this.sErrorMsg = decoder.readString(7, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (this.sEndDate != null) {
            encoder.writeString(this.sEndDate, 1);
        }

        if (this.sRname != null) {
            encoder.writeString(this.sRname, 2);
        }

        if (this.stFinIdxAna != null) {
            encoder.writeStruct(this.stFinIdxAna, 3);
        }

        if (this.stFinIncoShort != null) {
            encoder.writeStruct(this.stFinIncoShort, 4);
        }

        if (this.stFinBalaShort != null) {
            encoder.writeStruct(this.stFinBalaShort, 5);
        }

        if (this.stFinCashShort != null) {
            encoder.writeStruct(this.stFinCashShort, 6);
        }

        if (this.sErrorMsg != null) {
            encoder.writeString(this.sErrorMsg, 7);
        }

        // Closes the write after the last optional field, tag 7.
        encoder.endWrite();
    }

    /**
     * The parameter order follows the tag order, not the order in which the fields are declared.
     */
    public StkFinDataRsp(int iRet, String sEndDate, String sRname, FinIdxAnaA stFinIdxAna, FinIncoShortA stFinIncoShort, FinBalaShortA stFinBalaShort, FinCashShortA stFinCashShort, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.sRname = sRname;
        this.stFinIdxAna = stFinIdxAna;
        this.stFinIncoShort = stFinIncoShort;
        this.stFinBalaShort = stFinBalaShort;
        this.stFinCashShort = stFinCashShort;
        this.sErrorMsg = sErrorMsg;
    }
}
