/*
 * Basic facts about one security, namely codes, short names, market and sub-type ints, list date
 * and listing status, carried as JCE fields under tags 0 to 8. readFrom reads them in tag order
 * and keeps the decoder's precision flag; writeTo writes the same tags, dropping null strings and
 * always writing the three ints. StkBasicInfoRsp uses it as the value type of its map.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkBasicInfo extends JceStruct {
    static int cache_iListStatusPar = 0;
    static int cache_iMktTypePar = 0;
    static int cache_iSecSmallTypePar = 0;
    //证券唯一编码
    public  String sSecUniCode;
    //标的唯一编码
    public String sOrgUniCode;
    //证券代码
    public String sSecCode;
    //证券简称
    public String sSecShortName;
    //证券市场标识
    public int iMktTypePar;
    //证券细分类型
    public int iSecSmallTypePar;
    //特殊简称
    public String sSecSpeShortName;
    //上市日期
    public String slistDate;
    //上市状态
    public int iListStatusPar;

    public StkBasicInfo() {
        // Strings default to empty rather than null, so a default instance writes every tag from 0
        // to 8.
        this.sSecUniCode = "";
        this.sOrgUniCode = "";
        this.sSecCode = "";
        this.sSecShortName = "";
        this.iMktTypePar = 0;
        this.iSecSmallTypePar = 0;
        this.sSecSpeShortName = "";
        this.slistDate = "";
        this.iListStatusPar = 0;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The tag numbers here and in writeTo must agree for a round trip to restore each field.
        this.sSecUniCode = decoder.readString(0, false);
        this.sOrgUniCode = decoder.readString(1, false);
        this.sSecCode = decoder.readString(2, false);
        this.sSecShortName = decoder.readString(3, false);
        // The int fields pass their current value as the fallback, so a missing tag 4, 5 or 8
        // keeps the prior value, which is 0 on a fresh object.
        this.iMktTypePar = decoder.readInt(this.iMktTypePar, 4, false);
        this.iSecSmallTypePar = decoder.readInt(this.iSecSmallTypePar, 5, false);
        this.sSecSpeShortName = decoder.readString(6, false);
        this.slistDate = decoder.readString(7, false);
        this.iListStatusPar = decoder.readInt(this.iListStatusPar, 8, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        if(this.sSecUniCode != null) {
            encoder.writeString(this.sSecUniCode, 0);
        }

        if(this.sOrgUniCode != null) {
            encoder.writeString(this.sOrgUniCode, 1);
        }

        if(this.sSecCode != null) {
            encoder.writeString(this.sSecCode, 2);
        }

        if(this.sSecShortName != null) {
            encoder.writeString(this.sSecShortName, 3);
        }

        // Market type and sub-type are always written, so a peer receives 0 even if they were
        // never set.
        encoder.writeInt(this.iMktTypePar, 4);
        encoder.writeInt(this.iSecSmallTypePar, 5);
        if(this.sSecSpeShortName != null) {
            encoder.writeString(this.sSecSpeShortName, 6);
        }

        if(this.slistDate != null) {
            encoder.writeString(this.slistDate, 7);
        }

        encoder.writeInt(this.iListStatusPar, 8);
        encoder.endWrite();
    }

    /**
     * The full constructor stores the given references as they are, so null strings passed here
     * are later omitted by writeTo.
     */
    public StkBasicInfo(String sSecUniCode, String sOrgUniCode, String sSecCode, String sSecShortName, int iMktTypePar, int iSecSmallTypePar, String sSecSpeShortName, String slistDate, int iListStatusPar) {
        this.sSecUniCode = sSecUniCode;
        this.sOrgUniCode = sOrgUniCode;
        this.sSecCode = sSecCode;
        this.sSecShortName = sSecShortName;
        this.iMktTypePar = iMktTypePar;
        this.iSecSmallTypePar = iSecSmallTypePar;
        this.sSecSpeShortName = sSecSpeShortName;
        this.slistDate = slistDate;
        this.iListStatusPar = iListStatusPar;
    }
}
