/*
 * Carries a response made of a return code, an array of LiveListInfo entries and a message string,
 * and moves it to and from a JceDecoder or JceEncoder under tags 0 to 2. readFrom and writeTo
 * visit the same tags in the same ascending order.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LiveListRsp extends JceStruct {
    public int ret;
    public LiveListInfo[] vList;
    public String msgInfo;

    public LiveListRsp() {
        this.ret = 0;
        this.vList = null;
        this.msgInfo = "";
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Static one-element array holding a fresh LiveListInfo, shared by every instance and passed
     * to readArray on each decode.
     */
    static LiveListInfo[] cache_vList;

    static {
        cache_vList = new LiveListInfo[1];
        LiveListInfo info = new LiveListInfo();
        cache_vList[0] = info;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.ret = decoder.readInt(this.ret, 0, true);
        this.vList = decoder.readArray(cache_vList, 1, true);
        this.msgInfo = decoder.readString(2, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.ret, 0);
        // vList goes to writeArray without a null check, while msgInfo below is written only when
        // it is non-null.
        encoder.writeArray(this.vList, 1);
        if (this.msgInfo != null) {
            encoder.writeString(this.msgInfo, 2);
        }

        encoder.endWrite();
    }

    public LiveListRsp(int ret, LiveListInfo[] vList, String msgInfo) {
        this.ret = ret;
        this.vList = vList;
        this.msgInfo = msgInfo;
    }
}
