/*
 * Describes one product as a JCE struct with tags 0 through 21, read and written in the same
 * ascending order. Ints and the winRate double are always written. Strings and the nested
 * QueryAdvisorBasic are written only when non-null. The static cache_advisor is passed to
 * readStruct for tag 8, and the returned value is stored in advisor.
 */
package com.velrodor.taf.protocol.Advisor;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class ProductRsp extends JceStruct {
    /**
     * This is shared by every ProductRsp and only handed to the decoder, never stored in an
     * instance's advisor field by this class.
     */
    static QueryAdvisorBasic cache_advisor = new QueryAdvisorBasic();
    public QueryAdvisorBasic advisor;
    public String authorityId;
    public String createTime;
    public int favorUserCount;
    public String imgUrl;
    public int isFree;
    public int liveStatus;
    public int online;
    public int productId;
    public String productName;
    public int productType;
    public int readCount;
    public int riskLevel;
    public String startTime;
    public int status;
    public int strategyId;
    public int subscribeUserCount;
    public String summary;
    public String publishTime;
    public String url;
    public int videoPlayType;

    public double winRate;

    /**
     * Strings default to "" rather than null, so writing a default-constructed instance still
     * emits tags 1, 3, 6, 7, 10, 11, 15 and 21. advisor starts null, so tag 8 is omitted.
     */
    public ProductRsp() {
        this.productId = 0;
        this.productName = "";
        this.productType = 0;
        this.summary = "";
        this.status = 0;
        this.riskLevel = 0;
        this.createTime = "";
        this.publishTime = "";
        this.advisor = null;
        this.winRate = 0.0d;
        this.imgUrl = "";
        this.authorityId = "";
        this.isFree = 0;
        this.videoPlayType = 0;
        this.strategyId = 0;
        this.url = "";
        this.favorUserCount = 0;
        this.readCount = 0;
        this.subscribeUserCount = 0;
        this.online = 0;
        this.liveStatus = 0;
        this.startTime = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        // Each field's tag matches its position in the full constructor's parameter list, e.g.
        // readCount is parameter 18 and tag 17. Adding a field means taking the next free tag in
        // readFrom, writeTo and the constructor alike.
        jceDecoder.beginRead();
        this.productId = jceDecoder.readInt(this.productId, 0, false);
        this.productName = jceDecoder.readString(1, false);
        this.productType = jceDecoder.readInt(this.productType, 2, false);
        this.summary = jceDecoder.readString(3, false);
        this.status = jceDecoder.readInt(this.status, 4, false);
        this.riskLevel = jceDecoder.readInt(this.riskLevel, 5, false);
        this.createTime = jceDecoder.readString(6, false);
        this.publishTime = jceDecoder.readString(7, false);
        this.advisor = jceDecoder.readStruct(cache_advisor, 8, false);
        // winRate is the only double in the struct, so it is the value affected by the precision
        // setting stored after endRead.
        this.winRate = jceDecoder.readDouble(this.winRate, 9, false);
        this.imgUrl = jceDecoder.readString(10, false);
        this.authorityId = jceDecoder.readString(11, false);
        this.isFree = jceDecoder.readInt(this.isFree, 12, false);
        this.videoPlayType = jceDecoder.readInt(this.videoPlayType, 13, false);
        this.strategyId = jceDecoder.readInt(this.strategyId, 14, false);
        this.url = jceDecoder.readString(15, false);
        this.favorUserCount = jceDecoder.readInt(this.favorUserCount, 16, false);
        this.readCount = jceDecoder.readInt(this.readCount, 17, false);
        this.subscribeUserCount = jceDecoder.readInt(this.subscribeUserCount, 18, false);
        this.online = jceDecoder.readInt(this.online, 19, false);
        this.liveStatus = jceDecoder.readInt(this.liveStatus, 20, false);
        this.startTime = jceDecoder.readString(21, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision captured on the last read is restored before any field is written.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.productId, 0);
        if (this.productName != null) {
            jceEncoder.writeString(this.productName, 1);
        }
        jceEncoder.writeInt(this.productType, 2);
        if (this.summary != null) {
            jceEncoder.writeString(this.summary, 3);
        }
        jceEncoder.writeInt(this.status, 4);
        jceEncoder.writeInt(this.riskLevel, 5);
        if (this.createTime != null) {
            jceEncoder.writeString(this.createTime, 6);
        }
        if (this.publishTime != null) {
            jceEncoder.writeString(this.publishTime, 7);
        }
        // A null advisor leaves tag 8 out entirely. Its nested fields are written by
        // QueryAdvisorBasic.writeTo.
        if (this.advisor != null) {
            jceEncoder.writeStruct(this.advisor, 8);
        }
        jceEncoder.writeDouble(this.winRate, 9);
        if (this.imgUrl != null) {
            jceEncoder.writeString(this.imgUrl, 10);
        }
        if (this.authorityId != null) {
            jceEncoder.writeString(this.authorityId, 11);
        }
        jceEncoder.writeInt(this.isFree, 12);
        jceEncoder.writeInt(this.videoPlayType, 13);
        jceEncoder.writeInt(this.strategyId, 14);
        if (this.url != null) {
            jceEncoder.writeString(this.url, 15);
        }
        jceEncoder.writeInt(this.favorUserCount, 16);
        jceEncoder.writeInt(this.readCount, 17);
        jceEncoder.writeInt(this.subscribeUserCount, 18);
        jceEncoder.writeInt(this.online, 19);
        jceEncoder.writeInt(this.liveStatus, 20);
        if (this.startTime != null) {
            jceEncoder.writeString(this.startTime, 21);
        }
        jceEncoder.endWrite();
    }

    /**
     * The parameters follow tag order 0 to 21, not field declaration order. Values are assigned as
     * given, so null strings here are later skipped on write.
     */
    public ProductRsp(int productId, String productName, int productType, String summary, int status, int riskLevel, String createTime, String publishTime, QueryAdvisorBasic advisor, double winRate, String imgUrl, String authorityId, int isFree, int videoPlayType, int strategyId, String url, int favorUserCount, int readCount, int subscribeUserCount, int online, int liveStatus, String startTime) {
        this.productId = productId;
        this.productName = productName;
        this.productType = productType;
        this.summary = summary;
        this.status = status;
        this.riskLevel = riskLevel;
        this.createTime = createTime;
        this.publishTime = publishTime;
        this.advisor = advisor;
        this.winRate = winRate;
        this.imgUrl = imgUrl;
        this.authorityId = authorityId;
        this.isFree = isFree;
        this.videoPlayType = videoPlayType;
        this.strategyId = strategyId;
        this.url = url;
        this.favorUserCount = favorUserCount;
        this.readCount = readCount;
        this.subscribeUserCount = subscribeUserCount;
        this.online = online;
        this.liveStatus = liveStatus;
        this.startTime = startTime;
    }
}
