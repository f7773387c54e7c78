/*
 * Serializable record of identity, stock, news and list-type strings, two boolean flags, PC and
 * mobile URL bases with their string maps, and two further strings. readFrom decodes each field by
 * numeric tag in ascending order, and writeTo encodes them under the same tags. writeTo always
 * writes the two required strings and writes each optional object only when it is non-null. The
 * static cache maps tell the decoder which map type to build.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UrlBaseInfo extends JceStruct {
    /**
     * Shared prototype maps holding one empty String entry each. This code uses them only as
     * readMap templates for tags 10 and 11.
     */
    static Map<String, String> cache_pcUrlTable;
    static Map<String, String> cache_baseUrlTable;
    public String bussId;
    public String guId;
    public String htmlUrlBase;
    public boolean pcFlag;
    public String pcHtmlUrlBase;
    public String picPercent;
    public Map<String, String> pcUrlTable;
    public String stockCode;
    public String relateFlag;
    public String userName;
    public Map<String, String> baseUrlTable;
    public boolean userNameEncoded;
    public String newsId;
    public String listType;

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static {
        HashMap pcUrlTableCache = new HashMap();
        cache_pcUrlTable = pcUrlTableCache;
        pcUrlTableCache.put("", "");
        HashMap baseUrlTableCache = new HashMap();
        cache_baseUrlTable = baseUrlTableCache;
        baseUrlTableCache.put("", "");
    }

    /**
     * Strings start empty rather than null, so writeTo writes every optional string tag unless a
     * caller sets it to null. The two maps start null, so tags 10 and 11 are left out until they
     * are assigned. Both flags start true.
     */
    public UrlBaseInfo() {
        this.userName = "";
        this.guId = "";
        this.bussId = "";
        this.stockCode = "";
        this.newsId = "";
        this.listType = "";
        this.pcFlag = true;
        this.userNameEncoded = true;
        this.pcHtmlUrlBase = "";
        this.htmlUrlBase = "";
        this.pcUrlTable = null;
        this.baseUrlTable = null;
        this.picPercent = "";
        this.relateFlag = "";
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Tags 0 and 1 are read as required and tags 2 onward as optional. Tag 12 is neither read
        // here nor written in writeTo. A new field therefore needs an unused tag number, added in
        // both methods under the same tag.
        this.userName = jceDecoder.readString(0, true);
        this.guId = jceDecoder.readString(1, true);
        this.bussId = jceDecoder.readString(2, false);
        this.stockCode = jceDecoder.readString(3, false);
        this.newsId = jceDecoder.readString(4, false);
        this.listType = jceDecoder.readString(5, false);
        // The current field value is passed in with the tag. After the no-arg constructor that
        // value is true.
        this.pcFlag = jceDecoder.readBoolean(this.pcFlag, 6, false);
        this.userNameEncoded = jceDecoder.readBoolean(this.userNameEncoded, 7, false);
        this.pcHtmlUrlBase = jceDecoder.readString(8, false);
        this.htmlUrlBase = jceDecoder.readString(9, false);
        this.pcUrlTable = (Map) jceDecoder.readMap(cache_pcUrlTable, 10, false);
        this.baseUrlTable = (Map) jceDecoder.readMap(cache_baseUrlTable, 11, false);
        this.picPercent = jceDecoder.readString(13, false);
        this.relateFlag = jceDecoder.readString(14, false);
        // The value returned by endRead is stored and handed back to setDoublePrecision at the
        // start of writeTo, so a decoded object re-encodes with the same setting.
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeString(this.userName, 0);
        jceEncoder.writeString(this.guId, 1);
        // Each optional field is copied to a local, checked for null and written only if present.
        // The booleans at tags 6 and 7 have no null state and are always written.
        String bussId = this.bussId;
        if (bussId != null) {
            jceEncoder.writeString(bussId, 2);
        }
        String stockCode = this.stockCode;
        if (stockCode != null) {
            jceEncoder.writeString(stockCode, 3);
        }
        String newsId = this.newsId;
        if (newsId != null) {
            jceEncoder.writeString(newsId, 4);
        }
        String listType = this.listType;
        if (listType != null) {
            jceEncoder.writeString(listType, 5);
        }
        jceEncoder.writeBoolean(this.pcFlag, 6);
        jceEncoder.writeBoolean(this.userNameEncoded, 7);
        String pcHtmlUrlBase = this.pcHtmlUrlBase;
        if (pcHtmlUrlBase != null) {
            jceEncoder.writeString(pcHtmlUrlBase, 8);
        }
        String htmlUrlBase = this.htmlUrlBase;
        if (htmlUrlBase != null) {
            jceEncoder.writeString(htmlUrlBase, 9);
        }
        Map<String, String> pcUrlTable = this.pcUrlTable;
        if (pcUrlTable != null) {
            jceEncoder.writeMap(pcUrlTable, 10);
        }
        Map<String, String> baseUrlTable = this.baseUrlTable;
        if (baseUrlTable != null) {
            jceEncoder.writeMap(baseUrlTable, 11);
        }
        String picPercent = this.picPercent;
        if (picPercent != null) {
            jceEncoder.writeString(picPercent, 13);
        }
        String relateFlag = this.relateFlag;
        if (relateFlag != null) {
            jceEncoder.writeString(relateFlag, 14);
        }
        jceEncoder.endWrite();
    }

    /**
     * Parameters follow tag order 0 to 14, not the order in which the fields are declared. Values
     * are stored as given, nulls included.
     */
    public UrlBaseInfo(String userName, String guId, String bussId, String stockCode, String newsId, String listType, boolean pcFlag, boolean userNameEncoded, String pcHtmlUrlBase, String htmlUrlBase, Map<String, String> pcUrlTable, Map<String, String> baseUrlTable, String picPercent, String relateFlag) {
        this.userName = userName;
        this.guId = guId;
        this.bussId = bussId;
        this.stockCode = stockCode;
        this.newsId = newsId;
        this.listType = listType;
        this.pcFlag = pcFlag;
        this.userNameEncoded = userNameEncoded;
        this.pcHtmlUrlBase = pcHtmlUrlBase;
        this.htmlUrlBase = htmlUrlBase;
        this.pcUrlTable = pcUrlTable;
        this.baseUrlTable = baseUrlTable;
        this.picPercent = picPercent;
        this.relateFlag = relateFlag;
    }
}
