/*
 * Holds the detail record for one news entry and moves it through the tagged binary format.
 * readFrom decodes tags 0 to 10 into nested structs, arrays and maps, using static prototype
 * instances to give the decoder each element type. writeTo emits the same tags in the same order.
 * Only baseInfo at tag 0 is read with the required flag and written without a null check; every
 * other reference field is optional on read and dropped on write when null. hasContent and
 * newsPayType are written on each call. The precision value returned by endRead is stored and
 * reapplied by writeTo.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.protocol.News.MultimediaInfo;
import com.velrodor.taf.protocol.News.NewsBaseInfo;
import com.velrodor.taf.protocol.News.ReportPrice;
import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 新闻详细的info信息
 * 
 */
public final class NewsListInfo extends JceStruct {
    public NewsBaseInfo baseInfo = null;
    public StockInfo[] vStockList = null;
    public TagInfo[] vTag = null;
    public MultimediaInfo mutilmediaInfo = null;
    public ReportPrice price = null;
    public boolean hasContent = true;
    public Map<String, String> attr = null;
    public NewsSIndexDataNew[] stockPool = null;
    public NewsRecomAssemblyData newsRecomAssemblyData = null;//工作号相关的一堆乱七八糟的佐料
    public int newsPayType = 0;//0--免费；1--收费
    public Map<Integer, TagInfo[]> tagType2vTagDetail = null;

    public NewsListInfo() {
    }

    /**
     * Assigns each argument directly, so the arrays and maps stay shared with the caller.
     */
    public NewsListInfo(NewsBaseInfo baseInfo, StockInfo[] vStockList, TagInfo[] vTag, MultimediaInfo mutilmediaInfo, ReportPrice price, boolean hasContent, Map<String, String> attr, NewsSIndexDataNew[] stockPool, NewsRecomAssemblyData newsRecomAssemblyData, int newsPayType, Map<Integer, TagInfo[]> tagType2vTagDetail) {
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
    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        // readStruct is given the static cache instance of the matching type, and its return value
        // replaces the field.
        this.baseInfo = _os.readStruct(cache_baseInfo, 0, true);
        this.vStockList = _os.readArray(cache_vStockList, 1, false);
        this.vTag = _os.readArray(cache_vTag, 2, false);
        this.mutilmediaInfo = _os.readStruct(cache_mutilmediaInfo, 3, false);
        this.price = _os.readStruct(cache_price, 4, false);
        // hasContent starts as true and newsPayType as 0, and those current values are what the
        // readers for tags 5 and 9 receive.
        this.hasContent = _os.readBoolean(this.hasContent, 5, false);
        this.attr = _os.readMap(cache_attr, 6, false);
        this.stockPool = _os.readArray(cache_stockPool, 7, false);
        this.newsRecomAssemblyData = _os.readStruct(cache_newsRecomAssemblyData, 8, false);
        this.newsPayType = _os.readInt(this.newsPayType, 9, false);
        this.tagType2vTagDetail = _os.readMap(cache_tagType2vTagDetail, 10, false);

        _jce_double_precision_ = _os.endRead();
    }
    /**
     * These static prototypes are built once when the class loads and are shared by the readFrom
     * of every instance. Each array holds a single default element and each map a single entry,
     * which is enough to convey the element types.
     */
    static NewsBaseInfo cache_baseInfo;
    static {
        cache_baseInfo = new NewsBaseInfo();
    }
    static StockInfo[] cache_vStockList;
    static {
        cache_vStockList = new StockInfo[1];
        cache_vStockList[0] = new StockInfo();
    }
    static TagInfo[] cache_vTag;
    static {
        cache_vTag = new TagInfo[1];
        cache_vTag[0] = new TagInfo();
    }
    static MultimediaInfo cache_mutilmediaInfo;
    static {
        cache_mutilmediaInfo = new MultimediaInfo();
    }
    static ReportPrice cache_price;
    static {
        cache_price = new ReportPrice();
    }
    static Map<String, String> cache_attr;
    static {
        cache_attr = new HashMap<String, String>();
        cache_attr.put("", "");
    }
    static NewsSIndexDataNew[] cache_stockPool;
    static {
        cache_stockPool = new NewsSIndexDataNew[1];
        cache_stockPool[0] = new NewsSIndexDataNew();
    }
    static NewsRecomAssemblyData cache_newsRecomAssemblyData;
    static {
        cache_newsRecomAssemblyData = new NewsRecomAssemblyData();
    }
    /**
     * The nested prototype needs both an Integer key and a one-element TagInfo array as its value,
     * so the decoder can read a map of arrays at tag 10.
     */
    static Map<Integer, TagInfo[]> cache_tagType2vTagDetail;
    static {
        cache_tagType2vTagDetail = new HashMap<Integer, TagInfo[]>();
        TagInfo[] tagInfos = new TagInfo[1];
        tagInfos[0] = new TagInfo();
        cache_tagType2vTagDetail.put(0, tagInfos);
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);

        // baseInfo is written unconditionally, matching its required flag at tag 0 in readFrom.
        jceEncoder.writeStruct(baseInfo, 0);

        if (null != this.vStockList) {
            jceEncoder.writeArray(vStockList, 1);
        }
        if (null != this.vTag) {
            jceEncoder.writeArray(vTag, 2);
        }
        if (null != this.mutilmediaInfo) {
            jceEncoder.writeStruct(mutilmediaInfo, 3);
        }
        if (null != this.price) {
            jceEncoder.writeStruct(price, 4);
        }
        jceEncoder.writeBoolean(hasContent, 5);
        if (null != this.attr) {
            jceEncoder.writeMap(attr, 6);
        }
        if (null != this.stockPool) {
            jceEncoder.writeArray(stockPool, 7);
        }
        if (null != this.newsRecomAssemblyData) {
            jceEncoder.writeStruct(newsRecomAssemblyData, 8);
        }
        // newsPayType is a primitive, so tag 9 appears in every encoding, including when it is 0.
        jceEncoder.writeInt(newsPayType, 9);
        if (null != this.tagType2vTagDetail) {
            jceEncoder.writeMap(tagType2vTagDetail, 10);
        }
        // endWrite closes the struct after the last tag, pairing with the endRead call in
        // readFrom.
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

};
