/*
 * Carries a return code, a news id and a message string under tags 0 to 2. ret is always written,
 * and the two strings only when non-null, while readFrom passes false as the third argument for
 * both strings.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsRsp extends JceStruct {
    public int ret;
    public String newsId;
    public String msgInfo;

    /**
     * Strings start as empty rather than null, so an instance built here writes all three tags.
     */
    public ModifyNewsRsp() {
        this.ret = 0;
        this.newsId = "";
        this.msgInfo = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.ret = decoder.readInt(this.ret, 0, true);
        this.newsId = decoder.readString(1, false);
        this.msgInfo = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.ret, 0);
        if (this.newsId != null) {
            encoder.writeString(this.newsId, 1);
        }

        if (this.msgInfo != null) {
            encoder.writeString(this.msgInfo, 2);
        }

        encoder.endWrite();
    }

    public ModifyNewsRsp(int ret, String newsId, String msgInfo) {
        this.ret = ret;
        this.newsId = newsId;
        this.msgInfo = msgInfo;
    }
}
