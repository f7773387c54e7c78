/*
 * Carries a news reply as a string array at tag 0 and a map from string keys to NewsListInfo
 * values at tag 1. Both are read as optional and left out on write when null. The static samples
 * set up at class load give the decoder the array element type and the map's key and value types.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class GetRecomNewsRsp extends JceStruct {
    static String[] cache_newsIdList;
    static Map<String, NewsListInfo> cache_newsId2NewsInfo;

    public String[] newsIdList;
    public Map<String, NewsListInfo> newsId2NewsInfo;

    public GetRecomNewsRsp() {
        this.newsIdList = null;
        this.newsId2NewsInfo = null;
    }

    public GetRecomNewsRsp(String[] newsIdList, Map<String, NewsListInfo> newsId2NewsInfo) {
        this.newsIdList = newsIdList;
        this.newsId2NewsInfo = newsId2NewsInfo;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.newsIdList = jceDecoder.readStringArray(cache_newsIdList, 0, false);


        this.newsId2NewsInfo = jceDecoder.readMap(cache_newsId2NewsInfo, 1, false);


        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        if (this.newsIdList != null) {
            jceEncoder.writeArray(this.newsIdList, 0);
        }
        if (this.newsId2NewsInfo != null) {
            jceEncoder.writeMap(this.newsId2NewsInfo, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static{
        cache_newsIdList = new String[1];
        cache_newsIdList[0] = "";
        // One entry with an empty key and a default value gives the decoder both map types; the
        // raw HashMap is assigned to the typed field.
        cache_newsId2NewsInfo = new HashMap();
        cache_newsId2NewsInfo.put("", new NewsListInfo());
    }
}
