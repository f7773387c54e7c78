/*
 * Holds one news item and moves it through the tagged binary format: readFrom pulls fields from a
 * JceDecoder by tags 0 to 13, and writeTo emits them under the same tags in the same ascending
 * order. Any field that is added or renumbered must change in both methods together. The strings
 * at tags 0, 1 and 5 are read with the true flag and, with the timestamp at tag 7, are written
 * with no null check. The other reference fields are skipped on write when null. The precision
 * value returned by endRead is stored and handed back to the encoder by writeTo.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 单条资讯
 * 
 */
public final class NewsInfo extends JceStruct {
    public String newsTitle = "";
    public String source = "";
    public String author = "";
    public String originUrl = "";
    public String summary = "";
    public String htmlContent = "";
    public String textContent = "";
    public long pubTimeStamp = 0;
    public String uniqueKey = "";//唯一标识
    public Map<String, String> extData = null;
    public boolean isAttach = true;//是否附加到最后一条个股资讯之后
    public int stationId = 0;//站内id
    public NIS_StkCode[] codeList = null;//相关代码列表
    public int businessId = 0;//业务ID

    public NewsInfo() {
    }

    /**
     * Stores every argument as given, so extData and codeList share the caller's map and array
     * rather than copies.
     */
    public NewsInfo(String newsTitle, String source, String author, String originUrl, String summary, String htmlContent, String textContent, long pubTimeStamp, String uniqueKey, Map<String, String> extData, boolean isAttach, int stationId, NIS_StkCode[] codeList, int businessId) {
        this.newsTitle = newsTitle;
        this.source = source;
        this.author = author;
        this.originUrl = originUrl;
        this.summary = summary;
        this.htmlContent = htmlContent;
        this.textContent = textContent;
        this.pubTimeStamp = pubTimeStamp;
        this.uniqueKey = uniqueKey;
        this.extData = extData;
        this.isAttach = isAttach;
        this.stationId = stationId;
        this.codeList = codeList;
        this.businessId = businessId;
    }

    @Override
    public void readFrom(JceDecoder _os) {
        // beginRead opens the struct and endRead closes it, and the value endRead returns is kept
        // in _jce_double_precision_ for the next writeTo.
        _os.beginRead();
        this.newsTitle = _os.readString(0, true);
        this.source = _os.readString(1, true);
        this.author = _os.readString(2, false);
        this.originUrl = _os.readString(3, false);
        this.summary = _os.readString(4, false);
        this.htmlContent = _os.readString(5, true);
        this.textContent = _os.readString(6, false);
        // Primitive readers get the field's current value as their first argument, so a freshly
        // constructed object passes 0 here and true for isAttach at tag 10.
        this.pubTimeStamp = _os.readLong(this.pubTimeStamp, 7, true);
        this.uniqueKey = _os.readString(8, false);
        // The static sample map and array tell the decoder the element types for tags 9 and 12.
        this.extData = _os.readMap(cache_extData, 9, false);
        this.isAttach = _os.readBoolean(this.isAttach, 10, false);
        this.stationId = _os.readInt(this.stationId, 11, false);
        this.codeList = _os.readArray(cache_codeList, 12, false);
        this.businessId = _os.readInt(this.businessId, 13, false);

        _jce_double_precision_ = _os.endRead();
    }
    /**
     * These static prototypes are declared after readFrom but are built at class initialization,
     * before any instance can call readFrom. The map holds one String-to-String entry and the
     * array one default NIS_StkCode, which only carry element types.
     */
    static Map<String, String> cache_extData;
    static {
        cache_extData = new HashMap<String, String>();
        cache_extData.put("", "");
    }
    static NIS_StkCode[] cache_codeList;
    static {
        cache_codeList = new NIS_StkCode[1];
        cache_codeList[0] = new NIS_StkCode();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision captured by the last readFrom is applied before any field is written.
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        jceEncoder.writeString(newsTitle, 0);
        jceEncoder.writeString(source, 1);

        if (null != this.author) {
            jceEncoder.writeString(author, 2);
        }
        if (null != this.originUrl) {
            jceEncoder.writeString(originUrl, 3);
        }
        if (null != this.summary) {
            jceEncoder.writeString(summary, 4);
        }

        jceEncoder.writeString(htmlContent, 5);

        if (null != this.textContent) {
            jceEncoder.writeString(textContent, 6);
        }

        jceEncoder.writeLong(pubTimeStamp, 7);

        if (null != this.uniqueKey) {
            jceEncoder.writeString(uniqueKey, 8);
        }
        // A null map or array is left out of the output rather than written as an empty one.
        if (null != this.extData) {
            jceEncoder.writeMap(extData, 9);
        }
        // isAttach, stationId and businessId are primitives, so they are written on every call,
        // even at their default values.
        jceEncoder.writeBoolean(isAttach, 10);
        jceEncoder.writeInt(stationId, 11);
        if (null != this.codeList) {
            jceEncoder.writeArray(codeList, 12);
        }
        jceEncoder.writeInt(businessId, 13);

        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

}
