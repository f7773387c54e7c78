/*
 * Holds one news list entry and converts it to and from the tagged form handled by JceDecoder and
 * JceEncoder. readFrom pulls each field by its numeric tag and passes in the matching static
 * cache_ object from the static block; one set of these objects serves every instance. writeTo
 * emits the same tags in ascending order and leaves out each reference field that is null. The
 * double precision that endRead returns is kept in _jce_double_precision_ and handed back to the
 * encoder at the start of the next write.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.protocol.CNewsInterface.NewsRecomAssemblyData;
import com.velrodor.taf.protocol.CNewsInterface.NewsSIndexDataNew;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsListInfo extends JceStruct {
    /**
     * These static objects are passed to the decoder in readFrom and shared by all instances. The
     * static block gives each array one element and each map one entry, with types that mirror the
     * matching public field.
     */
    static NewsBaseInfo cache_baseInfo;
    static StockInfo[] cache_vStockList;
    static TagInfo[] cache_vTag;
    static MultimediaInfo cache_mutilmediaInfo;
    static ReportPrice cache_price;
    static Map<String, String> cache_attr;
    static NewsSIndexDataNew[] cache_stockPool;
    static NewsRecomAssemblyData cache_newsRecomAssemblyData;
    static Map<Integer, TagInfo[]> cache_tagType2vTagDetail;
    static int[] cache_listIds;
    public NewsBaseInfo baseInfo = null;
    public StockInfo[] vStockList = null;
    public TagInfo[] vTag = null;
    public MultimediaInfo mutilmediaInfo = null;
    public ReportPrice price = null;
    /**
     * Starts as true in both constructors. As a primitive it is written at tag 5 on every call.
     */
    public boolean hasContent = true;
    public Map<String, String> attr = null;
    public NewsSIndexDataNew[] stockPool = null;
    /**
     * Per the imports, this type is the CNewsInterface class, not the same-named class in this
     * package.
     */
    public NewsRecomAssemblyData newsRecomAssemblyData = null;
    public int newsPayType = 0;
    public Map<Integer, TagInfo[]> tagType2vTagDetail = null;
    public int[] listIds = null;

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    /**
     * Tags are read 0 to 10 and then 12, and no tag 11 appears. Only tag 0 passes true as the
     * third argument. writeTo uses the same numbers, so any new field needs a tag that neither
     * side already uses.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.baseInfo = jceDecoder.readStruct(NewsListInfo.cache_baseInfo, 0, true);
        this.vStockList = jceDecoder.readArray(NewsListInfo.cache_vStockList, 1, false);
        this.vTag = jceDecoder.readArray(NewsListInfo.cache_vTag, 2, false);
        this.mutilmediaInfo = jceDecoder.readStruct(NewsListInfo.cache_mutilmediaInfo, 3, false);
        this.price = jceDecoder.readStruct(NewsListInfo.cache_price, 4, false);
        this.hasContent = jceDecoder.readBoolean(this.hasContent, 5, false);
        // The raw (Map) cast stores the decoder's return into the generic field without a checked
        // conversion.
        this.attr = (Map) jceDecoder.readMap(NewsListInfo.cache_attr, 6, false);
        this.stockPool = jceDecoder.readArray(NewsListInfo.cache_stockPool, 7, false);
        this.newsRecomAssemblyData = jceDecoder.readStruct(NewsListInfo.cache_newsRecomAssemblyData, 8, false);
        this.newsPayType = jceDecoder.readInt(this.newsPayType, 9, false);
        this.tagType2vTagDetail = (Map) jceDecoder.readMap(NewsListInfo.cache_tagType2vTagDetail, 10, false);
        this.listIds = jceDecoder.readIntArray(NewsListInfo.cache_listIds, 12, false);
        // Kept so that writeTo can restore the same setting on the encoder.
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        // baseInfo is the only reference field written without a null check, which mirrors the
        // true flag on tag 0 in readFrom.
        jceEncoder.writeStruct(this.baseInfo, 0);
        if (this.vStockList != null) {
            jceEncoder.writeArray(this.vStockList, 1);
        }
        if (this.vTag != null) {
            jceEncoder.writeArray(this.vTag, 2);
        }
        if (this.mutilmediaInfo != null) {
            jceEncoder.writeStruct(this.mutilmediaInfo, 3);
        }
        if (this.price != null) {
            jceEncoder.writeStruct(this.price, 4);
        }
        jceEncoder.writeBoolean(this.hasContent, 5);
        if (this.attr != null) {
            jceEncoder.writeMap(this.attr, 6);
        }
        if (this.stockPool != null) {
            jceEncoder.writeArray(this.stockPool, 7);
        }
        if (this.newsRecomAssemblyData != null) {
            jceEncoder.writeStruct(this.newsRecomAssemblyData, 8);
        }
        jceEncoder.writeInt(this.newsPayType, 9);
        if (this.tagType2vTagDetail != null) {
            jceEncoder.writeMap(this.tagType2vTagDetail, 10);
        }
        // Goes out at tag 12, the same tag readFrom uses, through writeIntArray rather than
        // writeArray.
        if (this.listIds != null) {
            jceEncoder.writeIntArray(this.listIds, 12);
        }
        jceEncoder.endWrite();
    }

    /**
     * Each field is first reset to the no-arg defaults and then overwritten by its argument, so
     * the end state depends only on the arguments. Arrays and maps are stored by reference. A null
     * argument stays null and drops its tag: for example, attr = null leaves tag 6 out of writeTo.
     */
    public NewsListInfo(final NewsBaseInfo baseInfo, final StockInfo[] vStockList, final TagInfo[] vTag, final MultimediaInfo mutilmediaInfo, final ReportPrice price, final boolean hasContent, final Map<String, String> attr, final NewsSIndexDataNew[] stockPool, final NewsRecomAssemblyData newsRecomAssemblyData, final int newsPayType, final Map<Integer, TagInfo[]> tagType2vTagDetail, final int[] listIds) {
        this.baseInfo = null;
        this.vStockList = null;
        this.vTag = null;
        this.mutilmediaInfo = null;
        this.price = null;
        this.hasContent = true;
        this.attr = null;
        this.stockPool = null;
        this.newsRecomAssemblyData = null;
        this.newsPayType = 0;
        this.tagType2vTagDetail = null;
        this.listIds = null;
        this.baseInfo = baseInfo;
        this.vStockList = vStockList;
        this.vTag = vTag;
        this.mutilmediaInfo = mutilmediaInfo;
        this.price = price;
        this.hasContent = hasContent;
        this.attr = attr;
        this.stockPool = stockPool;
        this.newsRecomAssemblyData = newsRecomAssemblyData;
        this.newsPayType = newsPayType;
        this.tagType2vTagDetail = tagType2vTagDetail;
        this.listIds = listIds;
    }

    public NewsListInfo() {
        this.baseInfo = null;
        this.vStockList = null;
        this.vTag = null;
        this.mutilmediaInfo = null;
        this.price = null;
        this.hasContent = true;
        this.attr = null;
        this.stockPool = null;
        this.newsRecomAssemblyData = null;
        this.newsPayType = 0;
        this.tagType2vTagDetail = null;
        this.listIds = null;
    }

    static {
        // Runs once when the class loads, so the caches exist before any readFrom uses them.
        NewsListInfo.cache_baseInfo = new NewsBaseInfo();
        NewsListInfo.cache_vStockList = new StockInfo[] { new StockInfo() };
        NewsListInfo.cache_vTag = new TagInfo[] { new TagInfo() };
        NewsListInfo.cache_mutilmediaInfo = new MultimediaInfo();
        NewsListInfo.cache_price = new ReportPrice();
        (NewsListInfo.cache_attr = new HashMap<String, String>()).put("", "");
        NewsListInfo.cache_stockPool = new NewsSIndexDataNew[] { new NewsSIndexDataNew() };
        NewsListInfo.cache_newsRecomAssemblyData = new NewsRecomAssemblyData();
        (NewsListInfo.cache_tagType2vTagDetail = new HashMap<Integer, TagInfo[]>()).put(0, new TagInfo[] { new TagInfo() });
        // Like the object arrays above, this template holds exactly one element.
        NewsListInfo.cache_listIds = new int[] { 0 };
    }
}
