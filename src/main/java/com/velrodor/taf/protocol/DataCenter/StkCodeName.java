/*
 * Maps a stock code to its short name, market type and unified security code, all stored as
 * strings under JCE tags 0 to 3. readFrom decodes the four tags in ascending order and saves the
 * precision flag from endRead. writeTo restores that flag and writes each string only if it is
 * non-null. An instance with all four fields null therefore writes none of the four tags before
 * endWrite.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票代码与名称
 */
public final class StkCodeName extends JceStruct {
    /**
     * 股票代码
     */
    public String sStkCode = "";
    /**
     * 股票中文简称
     */
    public String sStkShortName = "";
    /**
     * 市场类型
     */
    public String sMktType = "";
    /**
     * 证券统一编码
     */
    public String sSecUniCode = "";

    public StkCodeName() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        // All four reads pass only a tag and no current value.
        this.sStkCode = jceDecoder.readString(0, false);
        this.sStkShortName = jceDecoder.readString(1, false);
        this.sMktType = jceDecoder.readString(2, false);
        this.sSecUniCode = jceDecoder.readString(3, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // Each field is checked on its own, so any subset of tags can appear. For example, only
        // tags 0 and 1 are written when the market type and the unified code are null.
        if (this.sStkCode != null) {
            jceEncoder.writeString(this.sStkCode, 0);
        }

        if (this.sStkShortName != null) {
            jceEncoder.writeString(this.sStkShortName, 1);
        }

        if (this.sMktType != null) {
            jceEncoder.writeString(this.sMktType, 2);
        }

        if (this.sSecUniCode != null) {
            jceEncoder.writeString(this.sSecUniCode, 3);
        }

        jceEncoder.endWrite();
    }

    /**
     * Assigns the four strings in tag order 0 to 3 without checks.
     */
    public StkCodeName(String str, String str2, String str3, String str4) {
        this.sStkCode = str;
        this.sStkShortName = str2;
        this.sMktType = str3;
        this.sSecUniCode = str4;
    }
}
