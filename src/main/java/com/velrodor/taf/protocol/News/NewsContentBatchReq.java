/*
 * Carries a batch request: an optional user info struct under tag 0 and an optional array of news
 * id nodes under tag 1. readFrom and writeTo use the same tag numbers, and writeTo skips a tag
 * whose field is null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsContentBatchReq extends JceStruct {

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.userInfo = decoder.readStruct(cache_userInfo, 0, false);
        this.vNewsId = decoder.readArray(cache_vNewsId, 1, false);
        // Keeping endRead's result lets writeTo pass the same precision flag back to the encoder
        // when the object is re-encoded.
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        UserBaseInfo userInfo = this.userInfo;
        if (userInfo != null) {
            encoder.writeStruct(userInfo, 0);
        }
        NewsIdNode[] vNewsId = this.vNewsId;
        if (vNewsId != null) {
            encoder.writeArray(vNewsId, 1);
        }
        encoder.endWrite();
    }

    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    /**
     * The static block gives this array its single element, so the decoder is never handed an
     * empty array for tag 1.
     */
    static NewsIdNode[] cache_vNewsId = new NewsIdNode[1];

    public UserBaseInfo userInfo = null;

    public NewsIdNode[] vNewsId = null;


    public NewsContentBatchReq(UserBaseInfo userInfo, NewsIdNode[] vNewsId) {
        this.userInfo = userInfo;
        this.vNewsId = vNewsId;
    }

    public NewsContentBatchReq() {
    }

    static {
        cache_vNewsId[0] = new NewsIdNode();
    }
}
