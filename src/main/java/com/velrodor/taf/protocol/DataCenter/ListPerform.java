/*
 * Carries six values of one listing record, five strings under tags 0 to 4 and a float under tag
 * 5, through the JCE decoder and encoder. readFrom reads the tags in ascending order between
 * beginRead and endRead and keeps the precision flag from endRead. writeTo restores that flag on
 * the encoder before writing the same tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListPerform extends JceStruct {
    /** 股票代码 */
    public String sStkCode = "";
    /** 股票简称 */
    public String sStkShortName = "";
    /** 证券市场 */
    public String sSecMarPar = "";
    /** 上市日期 */
    public String sListDate = "";
    public String sDysLimit = "";
    public float fProfitPerApl = 0f;

    public ListPerform() {
    }

    /**
     * Stores each argument as given. A null string passed here is not rejected; writeTo later
     * leaves its tag out instead of writing it.
     */
    public ListPerform(String sStkCode, String sStkShortName, String sSecMarPar, String sListDate, String sDysLimit, float fProfitPerApl) {
        this.sStkCode = sStkCode;
        this.sStkShortName = sStkShortName;
        this.sSecMarPar = sSecMarPar;
        this.sListDate = sListDate;
        this.sDysLimit = sDysLimit;
        this.fProfitPerApl = fProfitPerApl;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        // The string reads get no fallback argument, unlike readFloat at tag 5, which is handed
        // the field's current value.
        this.sStkCode = jd.readString(0, false);

        this.sStkShortName = jd.readString(1, false);

        this.sSecMarPar = jd.readString(2, false);

        this.sListDate = jd.readString(3, false);

        this.sDysLimit = jd.readString(4, false);

        this.fProfitPerApl = jd.readFloat(this.fProfitPerApl, 5, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(_jce_double_precision_);
        // Each string is written only when non-null, so an instance whose strings are all null
        // writes only tag 5. The float is written unconditionally, 0f included.
        if (null != this.sStkCode) {
            jos.writeString(this.sStkCode, 0);
        }

        if (null != this.sStkShortName) {
            jos.writeString(this.sStkShortName, 1);
        }

        if (null != this.sSecMarPar) {
            jos.writeString(this.sSecMarPar, 2);
        }

        if (null != this.sListDate) {
            jos.writeString(this.sListDate, 3);
        }

        if (null != this.sDysLimit) {
            jos.writeString(this.sDysLimit, 4);
        }

        jos.writeFloat(this.fProfitPerApl, 5);

        jos.endWrite();
    }
}
