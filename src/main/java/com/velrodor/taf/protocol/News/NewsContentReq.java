/*
 * Carries a single content request: a user info struct at tag 0, an int at tag 1 and a string at
 * tag 2. Tags 0 and 1 are read with the required flag set and are written without null checks,
 * while tag 2 is optional on read and dropped on write when null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsContentReq extends JceStruct {

    @Override
    public void display(StringBuilder builder, int indent) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.userInfo = decoder.readStruct(cache_userInfo, 0, true);
        this.listType = decoder.readInt(this.listType, 1, true);
        this.newsId = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        // Written with no null check; the no-argument constructor leaves userInfo null, so it
        // needs setting before writeTo.
        encoder.writeStruct(this.userInfo, 0);
        encoder.writeInt(this.listType, 1);
        String newsId = this.newsId;
        if (newsId != null) {
            encoder.writeString(newsId, 2);
        }
        encoder.endWrite();
    }

    static UserBaseInfo cache_userInfo = new UserBaseInfo();

    public UserBaseInfo userInfo = null;

    public int listType = 0;

    public String newsId = "";


    public NewsContentReq(UserBaseInfo userInfo, int listType, String newsId) {
        this.userInfo = userInfo;
        this.listType = listType;
        this.newsId = newsId;
    }

    public NewsContentReq() {
    }
}
