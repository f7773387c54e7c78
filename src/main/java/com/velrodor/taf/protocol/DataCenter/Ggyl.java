/*
 * Holds one stock record of nine fields, eight strings and one int, and converts it to and from
 * the JCE tagged format. writeTo emits tags 0 through 8 in ascending order, and readFrom reads
 * them back in that same order, so a new field needs a matching tag in both methods. A null string
 * is left out of the output, while the int at tag 7 is always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Ggyl extends JceStruct {
    public String sStkCode;
    public String sStkName;
    public String sListDate;
    public String sNewFloatNum;
    public String sFloatRate;
    public String sClosePrice;
    public String sComUniCode;
    public int iSecMarPar;
    public String sxsglx;

    /**
     * Starts every string at an empty value rather than null, so a freshly built record writes all
     * nine tags.
     */
    public Ggyl() {
        this.sStkCode = "";
        this.sStkName = "";
        this.sListDate = "";
        this.sNewFloatNum = "";
        this.sFloatRate = "";
        this.sClosePrice = "";
        this.sComUniCode = "";
        this.iSecMarPar = 0;
        this.sxsglx = "";
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Each string is copied to a local, checked, and written only if non-null. For example,
        // with sComUniCode null the output holds tags 0 to 5, 7 and 8, and tag 6 is absent.
        String sStkCode = this.sStkCode;
        if (sStkCode != null) {
            jceEncoder.writeString(sStkCode, 0);
        }
        String sStkName = this.sStkName;
        if (sStkName != null) {
            jceEncoder.writeString(sStkName, 1);
        }
        String sListDate = this.sListDate;
        if (sListDate != null) {
            jceEncoder.writeString(sListDate, 2);
        }
        String sNewFloatNum = this.sNewFloatNum;
        if (sNewFloatNum != null) {
            jceEncoder.writeString(sNewFloatNum, 3);
        }
        String sFloatRate = this.sFloatRate;
        if (sFloatRate != null) {
            jceEncoder.writeString(sFloatRate, 4);
        }
        String sClosePrice = this.sClosePrice;
        if (sClosePrice != null) {
            jceEncoder.writeString(sClosePrice, 5);
        }
        String sComUniCode = this.sComUniCode;
        if (sComUniCode != null) {
            jceEncoder.writeString(sComUniCode, 6);
        }
        jceEncoder.writeInt(this.iSecMarPar, 7);
        String sxsglx = this.sxsglx;
        if (sxsglx != null) {
            jceEncoder.writeString(sxsglx, 8);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.sStkCode = jceDecoder.readString(0, false);
        this.sStkName = jceDecoder.readString(1, false);
        this.sListDate = jceDecoder.readString(2, false);
        this.sNewFloatNum = jceDecoder.readString(3, false);
        this.sFloatRate = jceDecoder.readString(4, false);
        this.sClosePrice = jceDecoder.readString(5, false);
        this.sComUniCode = jceDecoder.readString(6, false);
        // The current field value is handed in as the default for the optional tag 7.
        this.iSecMarPar = jceDecoder.readInt(this.iSecMarPar, 7, false);
        this.sxsglx = jceDecoder.readString(8, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * Stores every argument as given, nulls included. Unlike the no-argument constructor, it does
     * not replace null with an empty string, so a null argument drops that tag from writeTo.
     */
    public Ggyl(String sStkCode, String sStkName, String sListDate, String sNewFloatNum, String sFloatRate, String sClosePrice, String sComUniCode, int iSecMarPar, String sxsglx) {
        this.sStkCode = sStkCode;
        this.sStkName = sStkName;
        this.sListDate = sListDate;
        this.sNewFloatNum = sNewFloatNum;
        this.sFloatRate = sFloatRate;
        this.sClosePrice = sClosePrice;
        this.sComUniCode = sComUniCode;
        this.iSecMarPar = iSecMarPar;
        this.sxsglx = sxsglx;
    }
}
