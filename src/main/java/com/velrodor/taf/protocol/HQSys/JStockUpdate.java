/*
 * Describes one stock entry as eleven tagged fields, numbered 0 through 10: code and name strings,
 * a pinyin string array, three short values, two byte values, an array of HNameUsedBefore, an
 * extended name and a second pinyin array. readFrom pulls each tag in order, using the static
 * cache arrays as element prototypes. writeTo mirrors the same tag numbers and drops any null
 * string or array from the output. JMarketUpdate carries arrays of this struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JStockUpdate extends JceStruct {
    /**
     * These are prototype arrays for readStringArray and readArray. cache_vUsedName is filled in
     * the static block so the decoder has a concrete HNameUsedBefore instance to decode elements
     * against.
     */
    static String[] cache_vPinyin = new String[]{""};
    static HNameUsedBefore[] cache_vUsedName = new HNameUsedBefore[1];
    static String[] cache_vPinyinEx = new String[]{""};

    static {
        cache_vUsedName[0] = new HNameUsedBefore();
    }

    public String sCode = "";
    public String sName = "";
    public String[] vPinyin = null;
    public short shtType = 0;
    public short shtSubType = 0;
    public short shtUnit = 0;
    public byte cPrecise = 0;
    public byte bFlag = 0;
    public HNameUsedBefore[] vUsedName = null;
    public String sNameEx = "";
    public String[] vPinyinEx = null;

    public JStockUpdate() {
    }

    public JStockUpdate(String sCode, String sName, String[] vPinyin, short shtType, short shtSubType, short shtUnit, byte cPrecise, byte bFlag, HNameUsedBefore[] vUsedName, String sNameEx, String[] vPinyinEx) {
        this.sCode = sCode;
        this.sName = sName;
        this.vPinyin = vPinyin;
        this.shtType = shtType;
        this.shtSubType = shtSubType;
        this.shtUnit = shtUnit;
        this.cPrecise = cPrecise;
        this.bFlag = bFlag;
        this.vUsedName = vUsedName;
        this.sNameEx = sNameEx;
        this.vPinyinEx = vPinyinEx;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // readString takes no default argument, so unlike the numeric reads below, the current
        // sCode is not passed in; the assignment replaces it with whatever the decoder returns.
        this.sCode = jceDecoder.readString(0, false);
        this.sName = jceDecoder.readString(1, false);
        this.vPinyin = jceDecoder.readStringArray(cache_vPinyin, 2, false);
        this.shtType = jceDecoder.readShort(this.shtType, 3, false);
        this.shtSubType = jceDecoder.readShort(this.shtSubType, 4, false);
        this.shtUnit = jceDecoder.readShort(this.shtUnit, 5, false);
        this.cPrecise = jceDecoder.readByte(this.cPrecise, 6, false);
        this.bFlag = jceDecoder.readByte(this.bFlag, 7, false);
        this.vUsedName = jceDecoder.readArray(cache_vUsedName, 8, false);
        this.sNameEx = jceDecoder.readString(9, false);
        this.vPinyinEx = jceDecoder.readStringArray(cache_vPinyinEx, 10, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Null strings and arrays are skipped rather than written as empty, so a reader of this
        // output sees those tags as absent; the short and byte fields below are always written.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 0);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 1);
        }
        if (this.vPinyin != null) {
            jceEncoder.writeStringArray(this.vPinyin, 2);
        }
        jceEncoder.writeShort(this.shtType, 3);
        jceEncoder.writeShort(this.shtSubType, 4);
        jceEncoder.writeShort(this.shtUnit, 5);
        jceEncoder.writeByte(this.cPrecise, 6);
        jceEncoder.writeByte(this.bFlag, 7);
        if (this.vUsedName != null) {
            jceEncoder.writeArray(this.vUsedName, 8);
        }
        if (this.sNameEx != null) {
            jceEncoder.writeString(this.sNameEx, 9);
        }
        if (this.vPinyinEx != null) {
            jceEncoder.writeStringArray(this.vPinyinEx, 10);
        }
        jceEncoder.endWrite();
    }
}
