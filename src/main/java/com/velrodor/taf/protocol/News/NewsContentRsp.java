/*
 * Carries the content response for one item. Required tags 0 to 2 hold an int result code, a
 * NewsBaseInfo struct and a byte payload. Optional tags 3 to 14 hold arrays, structs, strings, a
 * second byte payload, a map of int keys to TagInfo arrays and an int. readFrom fills the fields
 * from the decoder in tag order, and writeTo emits them in the same order. Static cache objects,
 * built across four static blocks, are what readFrom passes to the decoder for the struct, array,
 * bytes and map tags.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsContentRsp extends JceStruct
{
  /**
   * The cache_ fields are shared by every instance and are not reassigned after class
   * initialization. Each one is the first argument to its matching decoder call.
   */
  static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
  static byte[] cache_infoContent;
  static MultimediaInfo[] cache_mutimedia;
  static Author cache_author;
  static NewsListInfo[] cache_vRelateList;
  static StockInfo[] cache_vRelateStockList;
  static TagInfo[] cache_vTagList;
  static ReportPrice cache_price;
  static Map<Integer, TagInfo[]> cache_tagType2vTagDetail;
  public int ret;
  public NewsBaseInfo baseInfo;
  public byte[] infoContent;
  public MultimediaInfo[] mutimedia;
  public Author author;
  public NewsListInfo[] vRelateList;
  public StockInfo[] vRelateStockList;
  public TagInfo[] vTagList;
  public String msgInfo;
  public ReportPrice price;
  public String deadlineDate;
  public byte[] infoContentPart2;
  public ReportChartsNode[] charts;
  public Map<Integer, TagInfo[]> tagType2vTagDetail;
  public int newsPayType;

  /**
   * Sets ints to 0, msgInfo and deadlineDate to non-null strings, and all other references to
   * null, so writeTo leaves out the optional reference tags until they are set.
   */
  public NewsContentRsp()
  {
    this.ret = 0;

    this.baseInfo = null;

    this.infoContent = null;

    this.mutimedia = null;

    this.author = null;

    this.vRelateList = null;

    this.vRelateStockList = null;

    this.vTagList = null;

    this.msgInfo = "";

    this.price = null;

    this.deadlineDate = "";

    this.infoContentPart2 = null;

    this.charts = null;

    this.tagType2vTagDetail = null;

    this.newsPayType = 0;
  }
  public NewsContentRsp(int ret, NewsBaseInfo baseInfo, byte[] infoContent, MultimediaInfo[] mutimedia, Author author, NewsListInfo[] vRelateList, StockInfo[] vRelateStockList, TagInfo[] vTagList, String msgInfo, ReportPrice price, String deadlineDate, byte[] infoContentPart2, ReportChartsNode[] charts, Map<Integer, TagInfo[]> tagType2vTagDetail, int newsPayType) {
    this.ret = ret;
    this.baseInfo = baseInfo;
    this.infoContent = infoContent;
    this.mutimedia = mutimedia;
    this.author = author;
    this.vRelateList = vRelateList;
    this.vRelateStockList = vRelateStockList;
    this.vTagList = vTagList;
    this.msgInfo = msgInfo;
    this.price = price;
    this.deadlineDate = deadlineDate;
    this.infoContentPart2 = infoContentPart2;
    this.charts = charts;
    this.tagType2vTagDetail = tagType2vTagDetail;
    this.newsPayType = newsPayType;
  }

  public void display(StringBuilder builder, int indent)
  {
  }

  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    // Tags 0 to 2 are read with the required flag true; every later tag passes false.
    this.ret = decoder.readInt(this.ret, 0, true);
    this.baseInfo = decoder.readStruct(cache_baseInfo, 1, true);
    this.infoContent = decoder.readBytes(cache_infoContent, 2, true);
    this.mutimedia = decoder.readArray(cache_mutimedia, 3, false);
    this.author = decoder.readStruct(cache_author, 4, false);
    this.vRelateList = decoder.readArray(cache_vRelateList, 5, false);
    this.vRelateStockList = decoder.readArray(cache_vRelateStockList, 6, false);
    this.vTagList = decoder.readArray(cache_vTagList, 7, false);
    this.msgInfo = decoder.readString(8, false);
    this.price = decoder.readStruct(cache_price, 9, false);
    this.deadlineDate = decoder.readString(10, false);
    this.infoContentPart2 = decoder.readBytes(cache_infoContentPart2, 11, false);
    this.charts = decoder.readArray(cache_charts, 12, false);
    this.tagType2vTagDetail = ((Map)decoder.readMap(cache_tagType2vTagDetail, 13, false));
    this.newsPayType = decoder.readInt(this.newsPayType, 14, false);
    this._jce_double_precision_ = decoder.endRead();
  }

  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // ret, baseInfo and infoContent are written with no null check, matching their required read
    // flags, although the two references are null on a default instance.
    encoder.writeInt(this.ret, 0);
    encoder.writeStruct(this.baseInfo, 1);
    encoder.writeBytes(this.infoContent, 2);

    if (this.mutimedia != null) {
      encoder.writeArray(this.mutimedia, 3);
    }
    if (this.author != null) {
      encoder.writeStruct(this.author, 4);
    }
    if (this.vRelateList != null) {
      encoder.writeArray(this.vRelateList, 5);
    }
    if (this.vRelateStockList != null) {
      encoder.writeArray(this.vRelateStockList, 6);
    }
    if (this.vTagList != null) {
      encoder.writeArray(this.vTagList, 7);
    }
    if (this.msgInfo != null) {
      encoder.writeString(this.msgInfo, 8);
    }
    if (this.price != null) {
      encoder.writeStruct(this.price, 9);
    }
    if (this.deadlineDate != null) {
      encoder.writeString(this.deadlineDate, 10);
    }
    if (this.infoContentPart2 != null) {
      encoder.writeBytes(this.infoContentPart2, 11);
    }
    if (this.charts != null) {
      encoder.writeArray(this.charts, 12);
    }
    if (this.tagType2vTagDetail != null) {
      encoder.writeMap(this.tagType2vTagDetail, 13);
    }
    // Being an int, newsPayType is always written, so tag 14 appears in every encoded message,
    // even when it is 0.
    encoder.writeInt(this.newsPayType, 14);
    encoder.endWrite();
  }

  /**
   * Each array is created before its slot is filled, and each slot gets one fresh element, so the
   * decoder never sees an empty array for tags 2, 3, 5, 6 and 7.
   */
  static
  {
    cache_infoContent = new byte[1];

    cache_mutimedia = new MultimediaInfo[1];
    cache_author = new Author();

    cache_vRelateList = new NewsListInfo[1];
    cache_vRelateStockList = new StockInfo[1];
    cache_vTagList = new TagInfo[1];
    cache_price = new ReportPrice();

    cache_infoContent[0] = 0;
    cache_mutimedia[0] = new MultimediaInfo();
    cache_vRelateList[0] = new NewsListInfo();
    cache_vRelateStockList[0] = new StockInfo();
    cache_vTagList[0] = new TagInfo();
  }

  /**
   * Static initializers run in textual order during class initialization, so this array and the
   * block that fills it are ready before any readFrom call uses them for tag 11.
   */
  static byte[] cache_infoContentPart2 = new byte[1];
  static
  {
    cache_infoContentPart2[0] = 0;
  }

  static ReportChartsNode[] cache_charts = new ReportChartsNode[1];
  static
  {
    cache_charts[0] = new ReportChartsNode();
  }

  /**
   * The tag map cache gets one entry whose value is a one-element TagInfo array, so the decoder
   * has a non-empty map and array for tag 13.
   */
  static
  {
    cache_tagType2vTagDetail = new HashMap();
    Integer key = Integer.valueOf(0);
    cache_tagType2vTagDetail.put(key, new TagInfo[] { new TagInfo() });
  }
}
