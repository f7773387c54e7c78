/*
 * A news item's base record: identifiers, title, source, times, text, image links, and assorted
 * type and status codes, each bound to a fixed tag from 0 to 25. readFrom reads tags 0 to 25 in
 * ascending order inside a beginRead/endRead pair and keeps the result of endRead. writeTo applies
 * that result with setDoublePrecision, then writes the same tags in the same order. Tags 0 to 4
 * are read with the flag true and are always written. The other tags are read with false, and
 * their reference-typed values are written only when non-null.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class NewsBaseInfo extends JceStruct {
	/**
	 * A static one-element array shared by all instances and passed to readStringArray for tag 10.
	 */
	static String cache_imageUrl[] = {""};
	public String newsId = "";
	public String title = "";
	public String source = "";
	public long timestamp = 0;
	public int listType = 0;
	public String summary = "";
	public String toUrl = "";
	/**
	 * status starts at 1 while the other int fields start at 0; readFrom passes this current value
	 * into readInt for tag 7.
	 */
	public int status = 1;
	public int contentLength = 0;
	public int stationId = 0;
	/**
	 * Unlike the string fields, imageUrl starts as null, so a default instance omits tag 10 when
	 * written.
	 */
	public String imageUrl[] = null;
	public int newsType = 0;
	public int categoryId = 0;
	public long updateTime = 0;
	public String originId = "";
	public String author = "";
	public int sourceStatus = 0;
	public String questioner = "";
	public String avatar = "";//头像
	public long crawlTime = 0;
	public String introduction = "";
	public int page = 0;
	public int tradeType = 0;
	public long tradeTime = 0;
	public String subtitle = "";
	public boolean bRelateToAll = false;
	
	public NewsBaseInfo() {
	}
	
	@Override
	public void display(StringBuilder sb, int level) {
	}
	
	@Override
	public void readFrom(JceDecoder jd) {
		jd.beginRead();
		this.newsId = jd.readString(0, true);
		this.title = jd.readString(1, true);
		this.source = jd.readString(2, true);
		// Four fields hold long values: timestamp, updateTime, crawlTime and tradeTime, read with
		// readLong at tags 3, 13, 19 and 23.
		this.timestamp = jd.readLong(this.timestamp, 3, true);
		this.listType = jd.readInt(this.listType, 4, true);
		this.summary = jd.readString(5, false);
		this.toUrl = jd.readString(6, false);
		this.status = jd.readInt(this.status, 7, false);
		this.contentLength = jd.readInt(this.contentLength, 8, false);
		this.stationId = jd.readInt(this.stationId, 9, false);
		this.imageUrl = jd.readStringArray(cache_imageUrl, 10, false);
		this.newsType = jd.readInt(this.newsType, 11, false);
		this.categoryId = jd.readInt(this.categoryId, 12, false);
		this.updateTime = jd.readLong(this.updateTime, 13, false);
		this.originId = jd.readString(14, false);
		this.author = jd.readString(15, false);
		this.sourceStatus = jd.readInt(this.sourceStatus, 16, false);
		this.questioner = jd.readString(17, false);
		this.avatar = jd.readString(18, false);
		this.crawlTime = jd.readLong(this.crawlTime, 19, false);
		this.introduction = jd.readString(20, false);
		this.page = jd.readInt(this.page, 21, false);
		this.tradeType = jd.readInt(this.tradeType, 22, false);
		this.tradeTime = jd.readLong(this.tradeTime, 23, false);
		this.subtitle = jd.readString(24, false);
		// Tag 25 is the highest one used. A new field must take an unused tag and appear at
		// matching positions in both readFrom and writeTo.
		this.bRelateToAll = jd.readBoolean(this.bRelateToAll, 25, false);
		this._jce_double_precision_ = jd.endRead();
	}
	
	@Override
	public void writeTo(JceEncoder jce) {
		jce.setDoublePrecision(this._jce_double_precision_);
		// newsId, title and source are written without a null check.
		jce.writeString(this.newsId, 0);
		jce.writeString(this.title, 1);
		jce.writeString(this.source, 2);
		jce.writeLong(this.timestamp, 3);
		jce.writeInt(this.listType, 4);
		if (this.summary != null) {
			jce.writeString(this.summary, 5);
		}
		if (this.toUrl != null) {
			jce.writeString(this.toUrl, 6);
		}
		jce.writeInt(this.status, 7);
		jce.writeInt(this.contentLength, 8);
		jce.writeInt(this.stationId, 9);
		if (this.imageUrl != null) {
			// imageUrl goes out through writeArray, although readFrom takes it in with
			// readStringArray.
			jce.writeArray(this.imageUrl, 10);
		}
		jce.writeInt(this.newsType, 11);
		jce.writeInt(this.categoryId, 12);
		jce.writeLong(this.updateTime, 13);
		if (this.originId != null) {
			jce.writeString(this.originId, 14);
		}
		if (this.author != null) {
			jce.writeString(this.author, 15);
		}
		jce.writeInt(this.sourceStatus, 16);
		if (this.questioner != null) {
			jce.writeString(this.questioner, 17);
		}
		if (this.avatar != null) {
			jce.writeString(this.avatar, 18);
		}
		jce.writeLong(this.crawlTime, 19);
		if (this.introduction != null) {
			jce.writeString(this.introduction, 20);
		}
		jce.writeInt(this.page, 21);
		jce.writeInt(this.tradeType, 22);
		jce.writeLong(this.tradeTime, 23);
		if (this.subtitle != null) {
			jce.writeString(this.subtitle, 24);
		}
		jce.writeBoolean(this.bRelateToAll, 25);
		jce.endWrite();
	}
	
	/**
	 * Takes all 26 fields in tag order and stores each one as given; the imageUrl array reference
	 * is kept, not copied.
	 */
	public NewsBaseInfo(String _newsId, String _title, String _source, long _timestamp, int _listType, String _summary, String _toUrl, int _status, int _contentLength, int _stationId, String _imageUrl[], int _newsType, int _categoryId, long _updateTime, String _originId, String _author, int _sourceStatus, String _questioner, String _avatar, long _crawlTime, String _introduction, int _page, int _tradeType, long _tradeTime, String _subtitle, boolean _bRelateToAll) {
		this.newsId = _newsId;
		this.title = _title;
		this.source = _source;
		this.timestamp = _timestamp;
		this.listType = _listType;
		this.summary = _summary;
		this.toUrl = _toUrl;
		this.status = _status;
		this.contentLength = _contentLength;
		this.stationId = _stationId;
		this.imageUrl = _imageUrl;
		this.newsType = _newsType;
		this.categoryId = _categoryId;
		this.updateTime = _updateTime;
		this.originId = _originId;
		this.author = _author;
		this.sourceStatus = _sourceStatus;
		this.questioner = _questioner;
		this.avatar = _avatar;
		this.crawlTime = _crawlTime;
		this.introduction = _introduction;
		this.page = _page;
		this.tradeType = _tradeType;
		this.tradeTime = _tradeTime;
		this.subtitle = _subtitle;
		this.bRelateToAll = _bRelateToAll;
	}
}
