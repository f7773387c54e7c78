/*
 * Carries a live item in four tags: a required NewsBaseInfo at tag 0, an optional byte array at
 * tag 1, an optional array of NewsBaseInfo at tag 2 and an optional MultimediaInfo at tag 3.
 * Static samples, one per tag, tell the decoder what to build. The byte array, list and multimedia
 * samples are made in the static block, and the base sample is made at its declaration. writeTo
 * writes the first struct without a check and each other field only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LiveListInfo extends JceStruct {
    static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
    static byte[] cache_liveContent;
    static NewsBaseInfo[] cache_vList;
    static MultimediaInfo cache_mutilmediaInfo;

    public NewsBaseInfo baseInfo;
    public byte[] liveContent;
    public NewsBaseInfo vList[];
    public MultimediaInfo mutilmediaInfo;

    public LiveListInfo() {
        this.baseInfo = null;
        this.liveContent = null;
        this.vList = null;
        this.mutilmediaInfo = null;
    }

    public LiveListInfo(NewsBaseInfo baseInfo, byte[] liveContent, NewsBaseInfo[] vList, MultimediaInfo mutilmediaInfo) {
        this.baseInfo = baseInfo;
        this.liveContent = liveContent;
        this.vList = vList;
        this.mutilmediaInfo = mutilmediaInfo;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.baseInfo = jceDecoder.readStruct(cache_baseInfo, 0, true);
        this.liveContent = jceDecoder.readBytes(cache_liveContent, 1, false);
        this.vList = jceDecoder.readArray(cache_vList, 2, false);
        this.mutilmediaInfo = jceDecoder.readStruct(cache_mutilmediaInfo, 3, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // baseInfo starts null in the default constructor, so it must be assigned before writeTo,
        // since it is written without a check.
        jceEncoder.writeStruct(this.baseInfo, 0);
        if (this.liveContent != null) {
            jceEncoder.writeBytes(this.liveContent, 1);
        }
        if (this.vList != null) {
            jceEncoder.writeArray(this.vList, 2);
        }
        if (this.mutilmediaInfo != null) {
            jceEncoder.writeStruct(this.mutilmediaInfo, 3);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        // A one-byte array with a zero element serves as the sample for readBytes.
        cache_liveContent = new byte[1];
        cache_liveContent[0] = 0;
        cache_vList = new NewsBaseInfo[1];
        cache_vList[0] = new NewsBaseInfo();
        cache_mutilmediaInfo = new MultimediaInfo();
    }
}
