/*
 * Holds a reply with a status code, two strings, three nested structs and an error string, and
 * moves it to and from JCE tags 0 to 6. Decoding and encoding walk the tags in the same ascending
 * order. Encoding writes a nested struct only when it is non-null. The three static cache objects
 * are shared by all instances and are only passed to readStruct.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkFinDataInfoRsp extends JceStruct {
    /**
     * A static instance passed to readStruct for tag 3. The same object serves every decode of
     * this class.
     */
    static FinImportAna cache_stFinImportAna = new FinImportAna();
    static FinBalaShort cache_stFinBalaShort = new FinBalaShort();
    static FinCashShort cache_stFinCashShort = new FinCashShort();
    public String sEndDate;
    public String sRname;
    public String sErrorMsg;
    public int iRet;
    public FinImportAna stFinImportAna;
    public FinBalaShort stFinBalaShort;
    public FinCashShort stFinCashShort;

    /**
     * The three nested structs start null. A default object therefore encodes only tags 0, 1, 2
     * and 6.
     */
    public StkFinDataInfoRsp() {
        this.iRet = 0;
        this.sEndDate = "";
        this.sRname = "";
        this.stFinImportAna = null;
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
        this.iRet = decoder.readInt(this.iRet, 0, false);
        this.sEndDate = decoder.readString(1, false);
        this.sRname = decoder.readString(2, false);
        // Tags 3 to 5 each pass their own shared cache instance, in the same order that writeTo
        // uses.
        this.stFinImportAna = decoder.readStruct(cache_stFinImportAna, 3, false);
        this.stFinBalaShort = decoder.readStruct(cache_stFinBalaShort, 4, false);
        this.stFinCashShort = decoder.readStruct(cache_stFinCashShort, 5, false);
        this.sErrorMsg = decoder.readString(6, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // Must run before any field is written, so the encoder uses the precision stored by the
        // last readFrom.
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iRet, 0);
        if (this.sEndDate != null) {
            encoder.writeString(this.sEndDate, 1);
        }

        if (this.sRname != null) {
            encoder.writeString(this.sRname, 2);
        }

        if (this.stFinImportAna != null) {
            encoder.writeStruct(this.stFinImportAna, 3);
        }

        if (this.stFinBalaShort != null) {
            encoder.writeStruct(this.stFinBalaShort, 4);
        }

        if (this.stFinCashShort != null) {
            encoder.writeStruct(this.stFinCashShort, 5);
        }

        if (this.sErrorMsg != null) {
            encoder.writeString(this.sErrorMsg, 6);
        }

        encoder.endWrite();
    }

    /**
     * Takes the nested structs by reference, so later changes made through the caller's objects
     * show up when this reply is encoded.
     */
    public StkFinDataInfoRsp(int iRet, String sEndDate, String sRname, FinImportAna stFinImportAna, FinBalaShort stFinBalaShort, FinCashShort stFinCashShort, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.sRname = sRname;
        this.stFinImportAna = stFinImportAna;
        this.stFinBalaShort = stFinBalaShort;
        this.stFinCashShort = stFinCashShort;
        this.sErrorMsg = sErrorMsg;
    }
}
