/*
 * Describes one news item by id, title, source, timestamps, list and category codes, text fields,
 * image URLs and trade data, and reads or writes it under tags 0 to 25. readFrom and writeTo visit
 * the tags in the same ascending order. Tags 0 to 4 are read with true as the third argument and
 * written unconditionally. Later int, long and boolean fields are always written, while later
 * strings and the image array are written only when non-null. The static cache_imageUrl is shared
 * by every instance.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsBaseInfo extends JceStruct {
    public String newsId;
    public String title;
    public String source;
    public long timestamp;
    public int listType;
    public String summary;
    public String toUrl;
    /**
     * Defaults to 1 in the no-argument constructor, the only numeric field that does not start at
     * 0.
     */
    public int status;
    public int contentLength;
    public int stationId;
    /**
     * Null by default; when present it is written at tag 10 and read back through readStringArray.
     */
    public String[] imageUrl;
    public int newsType;
    public int categoryId;
    public long updateTime;
    public String originId;
    public String author;
    public int sourceStatus;
    public String questioner;
    public String avatar;
    public long crawlTime;
    public String introduction;
    public int page;
    public int tradeType;
    public long tradeTime;
    public String subtitle;
    /**
     * Defaults to false and is read at tag 25 with false as the third argument, the last field of
     * the struct.
     */
    public boolean bRelateToAll;

    public NewsBaseInfo() {
        this.newsId = "";
        this.title = "";
        this.source = "";
        this.timestamp = 0L;
        this.listType = 0;
        this.summary = "";
        this.toUrl = "";
        this.status = 1;
        this.contentLength = 0;
        this.stationId = 0;
        this.imageUrl = null;
        this.newsType = 0;
        this.categoryId = 0;
        this.updateTime = 0L;
        this.originId = "";
        this.author = "";
        this.sourceStatus = 0;
        this.questioner = "";
        this.avatar = "";
        this.crawlTime = 0L;
        this.introduction = "";
        this.page = 0;
        this.tradeType = 0;
        this.tradeTime = 0L;
        this.subtitle = "";
        this.bRelateToAll = false;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Static one-element String array holding an empty string, passed to readStringArray for tag
     * 10.
     */
    static String[] cache_imageUrl;

    static {
        cache_imageUrl = new String[1];
        cache_imageUrl[0] = "";
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // The first three strings are read with true and, in writeTo, written without a null
        // check, so a default instance writes empty strings for them.
        this.newsId = decoder.readString(0, true);
        this.title = decoder.readString(1, true);
        this.source = decoder.readString(2, true);
        this.timestamp = decoder.readLong(this.timestamp, 3, true);
        this.listType = decoder.readInt(this.listType, 4, true);
        this.summary = decoder.readString(5, false);
        this.toUrl = decoder.readString(6, false);
        // readInt receives the current status, so on a fresh object the value passed in is 1
        // rather than 0.
        this.status = decoder.readInt(this.status, 7, false);
        this.contentLength = decoder.readInt(this.contentLength, 8, false);
        this.stationId = decoder.readInt(this.stationId, 9, false);
        // Tag 10 is read with readStringArray but written below with the general writeArray.
        this.imageUrl = decoder.readStringArray(cache_imageUrl, 10, false);
        this.newsType = decoder.readInt(this.newsType, 11, false);
        this.categoryId = decoder.readInt(this.categoryId, 12, false);
        // updateTime, crawlTime and tradeTime at tags 13, 19 and 23 use readLong, as timestamp
        // does at tag 3.
        this.updateTime = decoder.readLong(this.updateTime, 13, false);
        this.originId = decoder.readString(14, false);
        this.author = decoder.readString(15, false);
        this.sourceStatus = decoder.readInt(this.sourceStatus, 16, false);
        this.questioner = decoder.readString(17, false);
        this.avatar = decoder.readString(18, false);
        this.crawlTime = decoder.readLong(this.crawlTime, 19, false);
        this.introduction = decoder.readString(20, false);
        this.page = decoder.readInt(this.page, 21, false);
        this.tradeType = decoder.readInt(this.tradeType, 22, false);
        this.tradeTime = decoder.readLong(this.tradeTime, 23, false);
        this.subtitle = decoder.readString(24, false);
        this.bRelateToAll = decoder.readBoolean(this.bRelateToAll, 25, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        // The precision flag is set on the encoder before tag 0 is written.
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Example: an instance from the no-argument constructor writes tags 0 to 25 except 10,
        // since its strings are empty rather than null and only imageUrl is null.
        encoder.writeString(this.newsId, 0);
        encoder.writeString(this.title, 1);
        encoder.writeString(this.source, 2);
        encoder.writeLong(this.timestamp, 3);
        encoder.writeInt(this.listType, 4);
        // summary and toUrl are the first fields written conditionally; a null in either drops tag
        // 5 or 6 from the output.
        if (this.summary != null) {
            encoder.writeString(this.summary, 5);
        }

        if (this.toUrl != null) {
            encoder.writeString(this.toUrl, 6);
        }

        encoder.writeInt(this.status, 7);
        encoder.writeInt(this.contentLength, 8);
        encoder.writeInt(this.stationId, 9);
        if (this.imageUrl != null) {
            encoder.writeArray(this.imageUrl, 10);
        }

        encoder.writeInt(this.newsType, 11);
        encoder.writeInt(this.categoryId, 12);
        encoder.writeLong(this.updateTime, 13);
        if (this.originId != null) {
            encoder.writeString(this.originId, 14);
        }

        if (this.author != null) {
            encoder.writeString(this.author, 15);
        }

        encoder.writeInt(this.sourceStatus, 16);
        if (this.questioner != null) {
            encoder.writeString(this.questioner, 17);
        }

        if (this.avatar != null) {
            encoder.writeString(this.avatar, 18);
        }

        encoder.writeLong(this.crawlTime, 19);
        if (this.introduction != null) {
            encoder.writeString(this.introduction, 20);
        }

        encoder.writeInt(this.page, 21);
        encoder.writeInt(this.tradeType, 22);
        encoder.writeLong(this.tradeTime, 23);
        if (this.subtitle != null) {
            encoder.writeString(this.subtitle, 24);
        }

        encoder.writeBoolean(this.bRelateToAll, 25);
        encoder.endWrite();
    }

    /**
     * Takes all twenty-six fields in tag order and stores them as given; imageUrl keeps the
     * caller's array.
     */
    public NewsBaseInfo(String newsId, String title, String source, long timestamp, int listType, String summary, String toUrl, int status, int contentLength, int stationId, String[] imageUrl, int newsType, int categoryId, long updateTime, String originId, String author, int sourceStatus, String questioner, String avatar, long crawlTime, String introduction, int page, int tradeType, long tradeTime, String subtitle, boolean bRelateToAll) {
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
        this.bRelateToAll = bRelateToAll;
    }
}
