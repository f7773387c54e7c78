/*
 * NewBondInfoRsp moves thirty response fields (one int, seven floats, five doubles and seventeen
 * strings) between the object and the JCE decoder and encoder. readFrom and writeTo visit the same
 * tags in the same ascending order: 0 through 26, then 28 through 30, with tag 27 used by neither.
 * The precision that endRead reports is saved on the object and set on the encoder before anything
 * is written. Every read passes false as its last argument.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewBondInfoRsp extends JceStruct {
    public double dBondParVal;
    public double dCurCoupRate;
    public double dStockPri;
    public double dStockPrice;
    public double dSyqx;
    public float fAplRatio;
    public float fBondMatu;
    public float fConvPrice;
    public float fIssPrice;
    public float fIssSize;
    public float fPremiumRate;
    public float fSgCeil;
    public int iRet;
    public String sAplDate;
    public String sAppCode;
    public String sAppDate;
    public String sAppShortName;
    public String sComveEndDate;
    public String sComveStartDate;
    public String sCredLevel;
    public String sEndDate;
    public String sErrorMsg;
    public String sListDate;
    public String sRegDate;
    public String sSecCode;
    public String sSecMarPar;
    public String sSecShortName;
    public String sStockSecCode;
    public String sStockSecMarPar;
    public String sStockSecShortName;

    /**
     * Strings default to empty and numeric fields to zero, so a fresh instance passes every null
     * check in writeTo and writes all thirty tags.
     */
    public NewBondInfoRsp() {
        this.iRet = 0;
        this.sErrorMsg = "";
        this.sSecCode = "";
        this.sSecShortName = "";
        this.sSecMarPar = "";
        this.sListDate = "";
        this.sAppDate = "";
        this.fSgCeil = 0.0f;
        this.sAppCode = "";
        this.sAppShortName = "";
        this.fIssPrice = 0.0f;
        this.fAplRatio = 0.0f;
        this.sAplDate = "";
        this.fIssSize = 0.0f;
        this.fBondMatu = 0.0f;
        this.sEndDate = "";
        this.fConvPrice = 0.0f;
        this.sRegDate = "";
        this.sCredLevel = "";
        this.sStockSecCode = "";
        this.sStockSecShortName = "";
        this.sStockSecMarPar = "";
        this.fPremiumRate = 0.0f;
        this.dStockPrice = 0.0d;
        this.dStockPri = 0.0d;
        this.sComveStartDate = "";
        this.sComveEndDate = "";
        this.dCurCoupRate = 0.0d;
        this.dBondParVal = 0.0d;
        this.dSyqx = 0.0d;
    }

    /**
     * The thirty positional parameters run in tag order, not declaration order: iRet (tag 0),
     * sErrorMsg (1), sSecCode (2), and so on to dSyqx (30). Many neighbours share a type, such as
     * fIssPrice and fAplRatio or the two date strings after them, so a swapped argument still
     * compiles.
     */
    public NewBondInfoRsp(int iRet, String sErrorMsg, String sSecCode, String sSecShortName, String sSecMarPar, String sListDate, String sAppDate, float fSgCeil, String sAppCode, String sAppShortName, float fIssPrice, float fAplRatio, String sAplDate, float fIssSize, float fBondMatu, String sEndDate, float fConvPrice, String sRegDate, String sCredLevel, String sStockSecCode, String sStockSecShortName, String sStockSecMarPar, float fPremiumRate, double dStockPrice, double dStockPri, String sComveStartDate, String sComveEndDate, double dCurCoupRate, double dBondParVal, double dSyqx) {
        this.iRet = iRet;
        this.sErrorMsg = sErrorMsg;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.sSecMarPar = sSecMarPar;
        this.sListDate = sListDate;
        this.sAppDate = sAppDate;
        this.fSgCeil = fSgCeil;
        this.sAppCode = sAppCode;
        this.sAppShortName = sAppShortName;
        this.fIssPrice = fIssPrice;
        this.fAplRatio = fAplRatio;
        this.sAplDate = sAplDate;
        this.fIssSize = fIssSize;
        this.fBondMatu = fBondMatu;
        this.sEndDate = sEndDate;
        this.fConvPrice = fConvPrice;
        this.sRegDate = sRegDate;
        this.sCredLevel = sCredLevel;
        this.sStockSecCode = sStockSecCode;
        this.sStockSecShortName = sStockSecShortName;
        this.sStockSecMarPar = sStockSecMarPar;
        this.fPremiumRate = fPremiumRate;
        this.dStockPrice = dStockPrice;
        this.dStockPri = dStockPri;
        this.sComveStartDate = sComveStartDate;
        this.sComveEndDate = sComveEndDate;
        this.dCurCoupRate = dCurCoupRate;
        this.dBondParVal = dBondParVal;
        this.dSyqx = dSyqx;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Numeric reads pass the field's current value along with the tag. String reads take only
        // the tag and assign whatever the decoder returns.
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.sErrorMsg = jceDecoder.readString(1, false);
        this.sSecCode = jceDecoder.readString(2, false);
        this.sSecShortName = jceDecoder.readString(3, false);
        this.sSecMarPar = jceDecoder.readString(4, false);
        this.sListDate = jceDecoder.readString(5, false);
        this.sAppDate = jceDecoder.readString(6, false);
        // Float fields go through readFloat and double fields through readDouble, paired with
        // writeFloat and writeDouble on the same tags in writeTo. Changing a field's Java type
        // therefore means changing both calls.
        this.fSgCeil = jceDecoder.readFloat(this.fSgCeil, 7, false);
        this.sAppCode = jceDecoder.readString(8, false);
        this.sAppShortName = jceDecoder.readString(9, false);
        this.fIssPrice = jceDecoder.readFloat(this.fIssPrice, 10, false);
        this.fAplRatio = jceDecoder.readFloat(this.fAplRatio, 11, false);
        this.sAplDate = jceDecoder.readString(12, false);
        this.fIssSize = jceDecoder.readFloat(this.fIssSize, 13, false);
        this.fBondMatu = jceDecoder.readFloat(this.fBondMatu, 14, false);
        this.sEndDate = jceDecoder.readString(15, false);
        this.fConvPrice = jceDecoder.readFloat(this.fConvPrice, 16, false);
        this.sRegDate = jceDecoder.readString(17, false);
        this.sCredLevel = jceDecoder.readString(18, false);
        this.sStockSecCode = jceDecoder.readString(19, false);
        this.sStockSecShortName = jceDecoder.readString(20, false);
        this.sStockSecMarPar = jceDecoder.readString(21, false);
        this.fPremiumRate = jceDecoder.readFloat(this.fPremiumRate, 22, false);
        // dStockPrice and dStockPri are separate fields on separate tags, 23 and 24, and each is
        // read and written on its own.
        this.dStockPrice = jceDecoder.readDouble(this.dStockPrice, 23, false);
        this.dStockPri = jceDecoder.readDouble(this.dStockPri, 24, false);
        this.sComveStartDate = jceDecoder.readString(25, false);
        this.sComveEndDate = jceDecoder.readString(26, false);
        // Tag 27 is skipped here and in writeTo, so dCurCoupRate sits at tag 28 and the last two
        // fields at 29 and 30. A field placed at 27 would need matching entries in both methods.
        this.dCurCoupRate = jceDecoder.readDouble(this.dCurCoupRate, 28, false);
        this.dBondParVal = jceDecoder.readDouble(this.dBondParVal, 29, false);
        this.dSyqx = jceDecoder.readDouble(this.dSyqx, 30, false);
        // Stored so that writeTo can pass the same value to setDoublePrecision before writing.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // This is set first, before any float or double is written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // iRet and every float and double field are written without a check; only the strings are
        // guarded.
        jceEncoder.writeInt(this.iRet, 0);
        String sErrorMsg = this.sErrorMsg;
        // A null string omits its tag. If sErrorMsg were null, the output would go from tag 0
        // straight to tag 2.
        if (sErrorMsg != null) {
            jceEncoder.writeString(sErrorMsg, 1);
        }
        String sSecCode = this.sSecCode;
        if (sSecCode != null) {
            jceEncoder.writeString(sSecCode, 2);
        }
        String sSecShortName = this.sSecShortName;
        if (sSecShortName != null) {
            jceEncoder.writeString(sSecShortName, 3);
        }
        String sSecMarPar = this.sSecMarPar;
        if (sSecMarPar != null) {
            jceEncoder.writeString(sSecMarPar, 4);
        }
        String sListDate = this.sListDate;
        if (sListDate != null) {
            jceEncoder.writeString(sListDate, 5);
        }
        String sAppDate = this.sAppDate;
        if (sAppDate != null) {
            jceEncoder.writeString(sAppDate, 6);
        }
        // Numeric tags are interleaved with string tags in ascending order, so the float at tag 7
        // is written between the strings at tags 6 and 8.
        jceEncoder.writeFloat(this.fSgCeil, 7);
        String sAppCode = this.sAppCode;
        if (sAppCode != null) {
            jceEncoder.writeString(sAppCode, 8);
        }
        String sAppShortName = this.sAppShortName;
        if (sAppShortName != null) {
            jceEncoder.writeString(sAppShortName, 9);
        }
        jceEncoder.writeFloat(this.fIssPrice, 10);
        jceEncoder.writeFloat(this.fAplRatio, 11);
        String sAplDate = this.sAplDate;
        if (sAplDate != null) {
            jceEncoder.writeString(sAplDate, 12);
        }
        jceEncoder.writeFloat(this.fIssSize, 13);
        jceEncoder.writeFloat(this.fBondMatu, 14);
        String sEndDate = this.sEndDate;
        if (sEndDate != null) {
            jceEncoder.writeString(sEndDate, 15);
        }
        jceEncoder.writeFloat(this.fConvPrice, 16);
        String sRegDate = this.sRegDate;
        if (sRegDate != null) {
            jceEncoder.writeString(sRegDate, 17);
        }
        String sCredLevel = this.sCredLevel;
        if (sCredLevel != null) {
            jceEncoder.writeString(sCredLevel, 18);
        }
        String sStockSecCode = this.sStockSecCode;
        if (sStockSecCode != null) {
            jceEncoder.writeString(sStockSecCode, 19);
        }
        String sStockSecShortName = this.sStockSecShortName;
        if (sStockSecShortName != null) {
            jceEncoder.writeString(sStockSecShortName, 20);
        }
        String sStockSecMarPar = this.sStockSecMarPar;
        if (sStockSecMarPar != null) {
            jceEncoder.writeString(sStockSecMarPar, 21);
        }
        jceEncoder.writeFloat(this.fPremiumRate, 22);
        jceEncoder.writeDouble(this.dStockPrice, 23);
        jceEncoder.writeDouble(this.dStockPri, 24);
        String sComveStartDate = this.sComveStartDate;
        if (sComveStartDate != null) {
            jceEncoder.writeString(sComveStartDate, 25);
        }
        String sComveEndDate = this.sComveEndDate;
        if (sComveEndDate != null) {
            jceEncoder.writeString(sComveEndDate, 26);
        }
        // After tag 26, writing jumps to tag 28, mirroring the gap in readFrom.
        jceEncoder.writeDouble(this.dCurCoupRate, 28);
        jceEncoder.writeDouble(this.dBondParVal, 29);
        jceEncoder.writeDouble(this.dSyqx, 30);
        jceEncoder.endWrite();
    }
}
