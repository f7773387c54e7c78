/*
 * Core metadata for one news item, encoded as JCE tags 0 to 24. Tags 0 to 4 (newsId, title,
 * source, timestamp and listType) are read with the flag true, and the other twenty with false.
 * The declaration order differs from the tag order; the constructor, readFrom and writeTo all
 * follow the tag order, which is what fixes the wire layout. writeTo skips any null string and a
 * null imageUrl, while ints and longs are always written.
 */
package com.velrodor.taf.protocol.CNewsInterface;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsBaseInfo extends JceStruct {
    /**
     * One-element template array for the image list, passed to readStringArray on every decode;
     * the static block sets its only slot to an empty string.
     */
    static String[] cache_imageUrl = new String[1];
    public String author;
    public String avatar;
    public int categoryId;
    public int contentLength;
    public long crawlTime;
    public String imageUrl[];
    public String introduction;
    public int listType;
    public String newsId;
    public int newsType;
    public String originId;
    public int page;
    public String questioner;
    public int sourceStatus;
    public int stationId;
    public int status;
    public String subtitle;
    public String summary;
    public String title;
    public String toUrl;
    public int tradeType;
    /**
     * tradeTime, updateTime, timestamp and crawlTime are longs, read with readLong and written
     * with writeLong.
     */
    public long tradeTime;
    public long updateTime;
    public long timestamp;
    public String source;

    public NewsBaseInfo() {
        this.newsId = "";
        this.title = "";
        this.source = "";
        this.timestamp = 0;
        this.listType = 0;
        this.summary = "";
        this.toUrl = "";
        // status is the only int field that starts at 1 rather than 0; because readInt receives
        // the current value, that 1 is what a fresh object passes for tag 7.
        this.status = 1;
        this.contentLength = 0;
        this.stationId = 0;
        this.imageUrl = null;
        this.newsType = 0;
        this.categoryId = 0;
        this.updateTime = 0;
        this.originId = "";
        this.author = "";
        this.sourceStatus = 0;
        this.questioner = "";
        this.avatar = "";
        this.crawlTime = 0;
        this.introduction = "";
        this.page = 0;
        this.tradeType = 0;
        this.tradeTime = 0;
        this.subtitle = "";
    }

    public void display(java.lang.StringBuilder _os, int _level) {
    }
    /**
     * Reads the tags strictly from 0 to 24; endRead then returns the precision flag that writeTo
     * uses.
     */
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.newsId = _is.readString(0, true);
        this.title = _is.readString(1, true);
        this.source = _is.readString(2, true);
        this.timestamp = _is.readLong(this.timestamp, 3, true);
        this.listType = _is.readInt(this.listType, 4, true);
        this.summary = _is.readString(5, false);
        this.toUrl = _is.readString(6, false);
        this.status = _is.readInt(this.status, 7, false);
        this.contentLength = _is.readInt(this.contentLength, 8, false);
        this.stationId = _is.readInt(this.stationId, 9, false);
        // The image list is decoded with readStringArray but encoded below with writeArray, both
        // at tag 10.
        this.imageUrl = _is.readStringArray(cache_imageUrl, 10, false);
        this.newsType = _is.readInt(this.newsType, 11, false);
        this.categoryId = _is.readInt(this.categoryId, 12, false);
        this.updateTime = _is.readLong(this.updateTime, 13, false);
        this.originId = _is.readString(14, false);
        this.author = _is.readString(15, false);
        this.sourceStatus = _is.readInt(this.sourceStatus, 16, false);
        this.questioner = _is.readString(17, false);
        this.avatar = _is.readString(18, false);
        this.crawlTime = _is.readLong(this.crawlTime, 19, false);
        this.introduction = _is.readString(20, false);
        this.page = _is.readInt(this.page, 21, false);
        this.tradeType = _is.readInt(this.tradeType, 22, false);
        this.tradeTime = _is.readLong(this.tradeTime, 23, false);
        this.subtitle = _is.readString(24, false);
        this._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        // Tags 0 to 2, the strings read with the flag true, are written without null checks, so a
        // null newsId, title or source from the full constructor reaches writeString.
        _os.writeString(this.newsId, 0);
        _os.writeString(this.title, 1);
        _os.writeString(this.source, 2);
        _os.writeLong(this.timestamp, 3);
        _os.writeInt(this.listType, 4);
        if (null != this.summary) {
            _os.writeString(this.summary, 5);
        }
        if (null != this.toUrl) {
            _os.writeString(this.toUrl, 6);
        }
        _os.writeInt(this.status, 7);
        _os.writeInt(this.contentLength, 8);
        _os.writeInt(this.stationId, 9);
        // A null imageUrl, which is the no-arg default, leaves tag 10 out of the output.
        if (null != this.imageUrl) {
            _os.writeArray(this.imageUrl, 10);
        }
        _os.writeInt(this.newsType, 11);
        _os.writeInt(this.categoryId, 12);
        _os.writeLong(this.updateTime, 13);
        if (null != this.originId) {
            _os.writeString(this.originId, 14);
        }
        if (null != this.author) {
            _os.writeString(this.author, 15);
        }
        _os.writeInt(this.sourceStatus, 16);
        if (null != this.questioner) {
            _os.writeString(this.questioner, 17);
        }
        if (null != this.avatar) {
            _os.writeString(this.avatar, 18);
        }
        // crawlTime at tag 19 and tradeTime at tag 23 are always written as longs, and are 0 when
        // never set.
        _os.writeLong(this.crawlTime, 19);
        if (null != this.introduction) {
            _os.writeString(this.introduction, 20);
        }
        _os.writeInt(this.page, 21);
        _os.writeInt(this.tradeType, 22);
        _os.writeLong(this.tradeTime, 23);
        if (null != this.subtitle) {
            _os.writeString(this.subtitle, 24);
        }
        _os.endWrite();
    }

    /**
     * The parameters follow the tag order, from newsId at tag 0 to subtitle at tag 24, and are
     * stored as given, including any null strings or arrays.
     */
    public NewsBaseInfo(String newsId, String title, String source, long timestamp, int listType, String summary, String toUrl, int status, int contentLength, int stationId, String[] imageUrl, int newsType, int categoryId, long updateTime, String originId, String author, int sourceStatus, String questioner, String avatar, long crawlTime, String introduction, int page, int tradeType, long tradeTime, String subtitle) {
        this.newsId = newsId;
        this.title = title;
        this.source = source;
        this.timestamp = timestamp;
        this.listType = listType;
        this.summary = summary;
        this.toUrl = toUrl;
        this.status = status;
        this.contentLength = contentLength;
        this.stationId = stationId;
        this.imageUrl = imageUrl;
        this.newsType = newsType;
        this.categoryId = categoryId;
        this.updateTime = updateTime;
        this.originId = originId;
        this.author = author;
        this.sourceStatus = sourceStatus;
        this.questioner = questioner;
        this.avatar = avatar;
        this.crawlTime = crawlTime;
        this.introduction = introduction;
        this.page = page;
        this.tradeType = tradeType;
        this.tradeTime = tradeTime;
        this.subtitle = subtitle;
    }

    static {
        cache_imageUrl[0] = "";
    }
}
