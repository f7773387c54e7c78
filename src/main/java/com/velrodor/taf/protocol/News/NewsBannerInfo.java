/*
 * Pairs a NewsBaseInfo with a banner type code, a picture path and a target URL, and encodes or
 * decodes them under tags 0 to 3. baseInfo and bannerType are written unconditionally and read
 * with true as the third argument. The two strings are written only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsBannerInfo extends JceStruct {
    public NewsBaseInfo baseInfo;
    public int bannerType;
    public String picturePath;
    public String toUrl;

    public NewsBannerInfo() {
        this.baseInfo = null;
        this.bannerType = 0;
        this.picturePath = "";
        this.toUrl = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Static sample NewsBaseInfo passed to readStruct for tag 0; every instance shares it and
     * nothing here changes it.
     */
    static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.baseInfo = decoder.readStruct(cache_baseInfo, 0, true);
        this.bannerType = decoder.readInt(this.bannerType, 1, true);
        this.picturePath = decoder.readString(2, false);
        this.toUrl = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // baseInfo starts as null in the no-argument constructor and reaches writeStruct here with
        // no null guard.
        encoder.writeStruct(this.baseInfo, 0);
        encoder.writeInt(this.bannerType, 1);
        if (this.picturePath != null) {
            encoder.writeString(this.picturePath, 2);
        }

        if (this.toUrl != null) {
            encoder.writeString(this.toUrl, 3);
        }

        encoder.endWrite();
    }

    public NewsBannerInfo(NewsBaseInfo baseInfo, int bannerType, String picturePath, String toUrl) {
        this.baseInfo = baseInfo;
        this.bannerType = bannerType;
        this.picturePath = picturePath;
        this.toUrl = toUrl;
    }
}
