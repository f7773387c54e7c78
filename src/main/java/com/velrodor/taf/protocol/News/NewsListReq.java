/*
 * Carries a news list request (base info, list type, banner version and optional integer-keyed
 * extra data) and converts it to and from the Jce tagged form. Tags 0 to 2 are read with the third
 * argument true and are written every time. extData at tag 3 is optional on read and skipped on
 * write when null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsListReq extends JceStruct {
    static ListReqBaseInfo cache_baseInfo;
    /**
     * Template for the tag 3 read: one entry mapping key 0 to an empty string, mirroring extData's
     * Map<Integer, String> type.
     */
    static Map<Integer, String> cache_extData;
    public ListReqBaseInfo baseInfo = null;
    public int listType = 0;
    public String bannerVersion = "";
    public Map<Integer, String> extData = null;

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.baseInfo = jceDecoder.readStruct(NewsListReq.cache_baseInfo, 0, true);
        this.listType = jceDecoder.readInt(this.listType, 1, true);
        // Unlike the int read above, no current value is passed in; the decoder's return replaces
        // bannerVersion outright.
        this.bannerVersion = jceDecoder.readString(2, true);
        this.extData = (Map) jceDecoder.readMap(NewsListReq.cache_extData, 3, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeStruct(this.baseInfo, 0);
        jceEncoder.writeInt(this.listType, 1);
        // Written with no null check, unlike extData just below.
        jceEncoder.writeString(this.bannerVersion, 2);
        if (this.extData != null) {
            jceEncoder.writeMap(this.extData, 3);
        }
        jceEncoder.endWrite();
    }

    /**
     * The defaults are set first and then replaced by the arguments; for example, a listType of 0
     * becomes whatever value was passed.
     */
    public NewsListReq(final ListReqBaseInfo baseInfo, final int listType, final String bannerVersion, final Map<Integer, String> extData) {
        this.baseInfo = null;
        this.listType = 0;
        this.bannerVersion = "";
        this.extData = null;
        this.baseInfo = baseInfo;
        this.listType = listType;
        this.bannerVersion = bannerVersion;
        this.extData = extData;
    }

    public NewsListReq() {
        this.baseInfo = null;
        this.listType = 0;
        this.bannerVersion = "";
        this.extData = null;
    }

    static {
        NewsListReq.cache_baseInfo = new ListReqBaseInfo();
        (NewsListReq.cache_extData = new HashMap<Integer, String>()).put(0, "");
    }
}
