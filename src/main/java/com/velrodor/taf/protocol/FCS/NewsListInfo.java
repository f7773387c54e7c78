/*
 * A news list entry built around a base record at tag 0. It adds optional stock lists, tags,
 * media, price, attributes, a stock pool, recommendation data, a pay type, per-type tag details
 * and list ids. Static cache_ objects are built once at class load and passed as the first
 * argument of each readStruct, readArray, readMap or readIntArray call, and every instance shares
 * them. readFrom fills fields from tags 0 to 10 and 12. writeTo first applies the precision kept
 * from endRead, then sends the same tags, skipping null references.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.protocol.News.ReportPrice;
import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.News.TagInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

import java.util.HashMap;
import java.util.Map;

public final class NewsListInfo extends JceStruct {
	/**
	 * Unlike the other cache_ objects, this one is created at its declaration rather than in the
	 * static block.
	 */
	static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
	/**
	 * Starts as null, and writeTo passes it to writeStruct without a null check, unlike every
	 * other reference field.
	 */
	public NewsBaseInfo baseInfo = null;
	static StockInfo cache_vStockList[];
	public StockInfo vStockList[] = null;
	static TagInfo cache_vTag[];
	public TagInfo vTag[] = null;
	static MultimediaInfo cache_mutilmediaInfo;
	public MultimediaInfo mutilmediaInfo = null;
	static ReportPrice cache_price;
	public ReportPrice price = null;
	public boolean hasContent = true;//是否有详情页
	static Map<String, String> cache_attr;
	public Map<String, String> attr = null;
	static com.velrodor.taf.protocol.CNewsInterface.NewsSIndexDataNew cache_stockPool[];
	public com.velrodor.taf.protocol.CNewsInterface.NewsSIndexDataNew stockPool[] = null;
	static com.velrodor.taf.protocol.CNewsInterface.NewsRecomAssemblyData cache_newsRecomAssemblyData;
	public com.velrodor.taf.protocol.CNewsInterface.NewsRecomAssemblyData newsRecomAssemblyData = null;
	public int newsPayType = 0;
	static Map<Integer, TagInfo[]> cache_tagType2vTagDetail;
	public Map<Integer, TagInfo[]> tagType2vTagDetail = null;
	static int cache_listIds[];
	public int listIds[] = null;
	
	static {
		cache_vStockList = new StockInfo[1];
		cache_vStockList[0] = new StockInfo();
		cache_vTag = new TagInfo[1];
		cache_vTag[0] = new TagInfo();
		cache_mutilmediaInfo = new MultimediaInfo();
		cache_price = new ReportPrice();
		// cache_attr gets a single String-to-String entry before it is passed to readMap for tag
		// 6.
		cache_attr = new HashMap<String, String>();
		cache_attr.put("", "");
		cache_stockPool = new com.velrodor.taf.protocol.CNewsInterface.NewsSIndexDataNew[1];
		cache_stockPool[0] = new com.velrodor.taf.protocol.CNewsInterface.NewsSIndexDataNew();
		cache_newsRecomAssemblyData = new com.velrodor.taf.protocol.CNewsInterface.NewsRecomAssemblyData();
		// The detail map's sample entry maps key 0 to a one-element TagInfo array, giving Integer
		// keys and TagInfo array values.
		cache_tagType2vTagDetail = new HashMap<Integer, TagInfo[]>();
		{
			int _k = 0;
			TagInfo _v[] = new TagInfo[1];
			_v[0] = new TagInfo();
			cache_tagType2vTagDetail.put(_k, _v);
		}
		// A one-element int array whose single element is 0 by Java default.
		cache_listIds = new int[1];
	}
	
	public NewsListInfo() {
	}
	
	@Override
	public void display(StringBuilder sb, int level) {
	}
	
	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		// baseInfo is the only field read with the flag true.
		this.baseInfo = jd.readStruct(cache_baseInfo, 0, true);
		this.vStockList = jd.readArray(cache_vStockList, 1, false);
		this.vTag = jd.readArray(cache_vTag, 2, false);
		this.mutilmediaInfo = jd.readStruct(cache_mutilmediaInfo, 3, false);
		this.price = jd.readStruct(cache_price, 4, false);
		// hasContent starts as true, and readBoolean receives that current value.
		this.hasContent = jd.readBoolean(this.hasContent, 5, false);
		this.attr = jd.readMap(cache_attr, 6, false);
		this.stockPool = jd.readArray(cache_stockPool, 7, false);
		this.newsRecomAssemblyData = jd.readStruct(cache_newsRecomAssemblyData, 8, false);
		this.newsPayType = jd.readInt(this.newsPayType, 9, false);
		this.tagType2vTagDetail = jd.readMap(cache_tagType2vTagDetail, 10, false);
		// Tag 11 is not read here, and writeTo skips it too, so listIds sits at tag 12.
		this.listIds = jd.readIntArray(cache_listIds, 12, false);
		this._jce_double_precision_ = jd.endRead();
	}
	
	@Override
	public void writeTo(JceEncoder jce) {
		jce.setDoublePrecision(this._jce_double_precision_);
		// Writing proceeds in the same ascending tag order as readFrom.
		jce.writeStruct(this.baseInfo, 0);
		if (this.vStockList != null) {
			jce.writeArray(this.vStockList, 1);
		}
		if (this.vTag != null) {
			jce.writeArray(this.vTag, 2);
		}
		if (this.mutilmediaInfo != null) {
			jce.writeStruct(this.mutilmediaInfo, 3);
		}
		if (this.price != null) {
			jce.writeStruct(this.price, 4);
		}
		jce.writeBoolean(this.hasContent, 5);
		if (this.attr != null) {
			jce.writeMap(this.attr, 6);
		}
		if (this.stockPool != null) {
			jce.writeArray(this.stockPool, 7);
		}
		if (this.newsRecomAssemblyData != null) {
			jce.writeStruct(this.newsRecomAssemblyData, 8);
		}
		jce.writeInt(this.newsPayType, 9);
		if (this.tagType2vTagDetail != null) {
			jce.writeMap(this.tagType2vTagDetail, 10);
		}
		if (this.listIds != null) {
			jce.writeIntArray(this.listIds, 12);
		}
		jce.endWrite();
	}
	
	/**
	 * Stores each argument as given; arrays and maps are kept by reference, not copied.
	 */
	public NewsListInfo(NewsBaseInfo _baseInfo, StockInfo _vStockList[], TagInfo _vTag[], MultimediaInfo _mutilmediaInfo, ReportPrice _price, boolean _hasContent, Map<String, String> _attr, com.velrodor.taf.protocol.CNewsInterface.NewsSIndexDataNew _stockPool[], com.velrodor.taf.protocol.CNewsInterface.NewsRecomAssemblyData _newsRecomAssemblyData, int _newsPayType, Map<Integer, TagInfo[]> _tagType2vTagDetail, int _listIds[]) {
		this.baseInfo = _baseInfo;
		this.vStockList = _vStockList;
		this.vTag = _vTag;
		this.mutilmediaInfo = _mutilmediaInfo;
		this.price = _price;
		this.hasContent = _hasContent;
		this.attr = _attr;
		this.stockPool = _stockPool;
		this.newsRecomAssemblyData = _newsRecomAssemblyData;
		this.newsPayType = _newsPayType;
		this.tagType2vTagDetail = _tagType2vTagDetail;
		this.listIds = _listIds;
	}
}
