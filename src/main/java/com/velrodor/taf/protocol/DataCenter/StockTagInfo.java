/*
 * Carries one stock's tag details and moves them to and from the binary JCE form, with each field
 * under a fixed tag from 0 to 3 that readFrom and writeTo must keep the same. The value endRead
 * returns is stored and passed to setDoublePrecision at the start of writeTo, so a decoded object
 * is re-encoded with that same setting.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 标签个股详情
 */
public final class StockTagInfo extends JceStruct {
    public String sStkCode = "";
    public int iSecMarPar = 0;
    public String sStkName = "";
    /**
     * Starts null, so writeTo leaves tag 3 out until an array is assigned, while the string fields
     * start empty and are written by default.
     */
    public String[] vTagNames = null;

    public StockTagInfo() {
    }

    public StockTagInfo(String sStkCode, int iSecMarPar, String sStkName, String[] vTagNames) {
        this.sStkCode = sStkCode;
        this.iSecMarPar = iSecMarPar;
        this.sStkName = sStkName;
        this.vTagNames = vTagNames;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        sStkCode = jceInputStream.readString(0, false);
        iSecMarPar = jceInputStream.readInt(iSecMarPar, 1, false);
        sStkName = jceInputStream.readString(2, false);
        vTagNames = jceInputStream.readStringArray(cache_vTagNames, 3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    static int cache_iSecMarPar;

    /**
     * A one-element sample array that readStringArray receives as the element-type template for
     * tag 3.
     */
    static String[] cache_vTagNames;

    static {
        cache_vTagNames = new String[1];
        cache_vTagNames[0] = "";
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        if (this.sStkCode != null) {
            jceOutputStream.writeString(this.sStkCode, 0);
        }
        jceOutputStream.writeInt(this.iSecMarPar, 1);
        if (this.sStkName != null) {
            jceOutputStream.writeString(this.sStkName, 2);
        }
        if (this.vTagNames != null) {
            jceOutputStream.writeArray(this.vTagNames, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
