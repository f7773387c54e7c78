/*
 * Carries a return code, an optional array of NewsBannerInfo, a banner version string and a
 * message under tags 0 to 3. Only ret is read with true as the third argument and written
 * unconditionally. Each other field is written only when non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsBannerRsp extends JceStruct {
    public int ret;
    public NewsBannerInfo[] vBannerList;
    public String bannerVersion;
    public String msgInfo;

    public NewsBannerRsp() {
        this.ret = 0;
        this.vBannerList = null;
        this.bannerVersion = "";
        this.msgInfo = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * One-element array holding a fresh NewsBannerInfo, built in the static block below and handed
     * to readArray for tag 1.
     */
    static NewsBannerInfo[] cache_vBannerList;

    static {
        cache_vBannerList = new NewsBannerInfo[1];
        NewsBannerInfo info = new NewsBannerInfo();
        cache_vBannerList[0] = info;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.ret = decoder.readInt(this.ret, 0, true);
        // vBannerList is read with false as the third argument, whereas LiveListRsp passes true
        // for its list.
        this.vBannerList = decoder.readArray(cache_vBannerList, 1, false);
        this.bannerVersion = decoder.readString(2, false);
        this.msgInfo = decoder.readString(3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.ret, 0);
        if (this.vBannerList != null) {
            encoder.writeArray(this.vBannerList, 1);
        }

        if (this.bannerVersion != null) {
            encoder.writeString(this.bannerVersion, 2);
        }

        if (this.msgInfo != null) {
            encoder.writeString(this.msgInfo, 3);
        }

        encoder.endWrite();
    }

    /**
     * Keeps the caller's array reference; no copy is made.
     */
    public NewsBannerRsp(int ret, NewsBannerInfo[] vBannerList, String bannerVersion, String msgInfo) {
        this.ret = ret;
        this.vBannerList = vBannerList;
        this.bannerVersion = bannerVersion;
        this.msgInfo = msgInfo;
    }
}
