/*
 * Holds the reply to a news list request: a result code, NewsListInfo entries, banners, a banner
 * version, a message, a map from string keys to NewsListInfo arrays, and a count. Only ret at tag
 * 0 is read with the third argument true; tags 1 to 6 are optional on read. writeTo always emits
 * the two ints, ret and resSum, and skips each reference field that is null, strings included.
 * Loading this class builds NewsListInfo instances in its static block, which also runs
 * NewsListInfo's own static setup.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewsListRsp extends JceStruct {
    static NewsListInfo[] cache_vList;
    static NewsBannerInfo[] cache_vBannerList;
    /**
     * Template for mList: one entry whose empty-string key maps to a one-element NewsListInfo
     * array, mirroring the field's Map<String, NewsListInfo[]> type.
     */
    static Map<String, NewsListInfo[]> cache_mList;
    public int ret = 0;
    public NewsListInfo[] vList = null;
    public NewsBannerInfo[] vBannerList = null;
    public String bannerVersion = "";
    public String msgInfo = "";
    public Map<String, NewsListInfo[]> mList = null;
    public int resSum = 0;

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    /**
     * The tag order in readFrom matches writeTo one for one, from ret at 0 to resSum at 6.
     */
    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.ret = jceDecoder.readInt(this.ret, 0, true);
        this.vList = jceDecoder.readArray(NewsListRsp.cache_vList, 1, false);
        this.vBannerList = jceDecoder.readArray(NewsListRsp.cache_vBannerList, 2, false);
        this.bannerVersion = jceDecoder.readString(3, false);
        this.msgInfo = jceDecoder.readString(4, false);
        this.mList = (Map) jceDecoder.readMap(NewsListRsp.cache_mList, 5, false);
        this.resSum = jceDecoder.readInt(this.resSum, 6, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeInt(this.ret, 0);
        if (this.vList != null) {
            jceEncoder.writeArray(this.vList, 1);
        }
        if (this.vBannerList != null) {
            jceEncoder.writeArray(this.vBannerList, 2);
        }
        // Here strings are skipped when null, whereas NewsListReq writes its bannerVersion
        // unconditionally.
        if (this.bannerVersion != null) {
            jceEncoder.writeString(this.bannerVersion, 3);
        }
        if (this.msgInfo != null) {
            jceEncoder.writeString(this.msgInfo, 4);
        }
        if (this.mList != null) {
            jceEncoder.writeMap(this.mList, 5);
        }
        // resSum is an int, so it is written on every call, even when it is 0.
        jceEncoder.writeInt(this.resSum, 6);
        jceEncoder.endWrite();
    }

    /**
     * Resets every field to the no-arg defaults, then assigns the arguments. Arrays and the map
     * are kept by reference, and a null one is left out by writeTo.
     */
    public NewsListRsp(final int ret, final NewsListInfo[] vList, final NewsBannerInfo[] vBannerList, final String bannerVersion, final String msgInfo, final Map<String, NewsListInfo[]> mList, final int resSum) {
        this.ret = 0;
        this.vList = null;
        this.vBannerList = null;
        this.bannerVersion = "";
        this.msgInfo = "";
        this.mList = null;
        this.resSum = 0;
        this.ret = ret;
        this.vList = vList;
        this.vBannerList = vBannerList;
        this.bannerVersion = bannerVersion;
        this.msgInfo = msgInfo;
        this.mList = mList;
        this.resSum = resSum;
    }

    public NewsListRsp() {
        this.ret = 0;
        this.vList = null;
        this.vBannerList = null;
        this.bannerVersion = "";
        this.msgInfo = "";
        this.mList = null;
        this.resSum = 0;
    }

    static {
        // Creating NewsListInfo instances here initialises that class first, so its own caches are
        // ready before these templates exist.
        NewsListRsp.cache_vList = new NewsListInfo[] { new NewsListInfo() };
        NewsListRsp.cache_vBannerList = new NewsBannerInfo[] { new NewsBannerInfo() };
        (NewsListRsp.cache_mList = new HashMap<String, NewsListInfo[]>()).put("", new NewsListInfo[] { new NewsListInfo() });
    }
}
