/*
 * Carries a nested user struct at tag 0, which is read as required and written without a null
 * check. It also carries an optional string array at tag 1, which writeTo skips when null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ListReqBaseInfo extends JceStruct {

    /**
     * Sample struct for readStruct, built at class load just like the array sample in the static
     * block.
     */
    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    static String[] cache_vNewsList;

    public UserBaseInfo userInfo;
    public String vNewsList[];

    public ListReqBaseInfo() {
        this.userInfo = null;
        this.vNewsList = null;
    }

    public ListReqBaseInfo(UserBaseInfo userInfo, String[] vNewsList) {
        this.userInfo = userInfo;
        this.vNewsList = vNewsList;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.userInfo = jceDecoder.readStruct(cache_userInfo, 0, true);
        this.vNewsList = jceDecoder.readStringArray(cache_vNewsList, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // userInfo must be set before writeTo, because the default constructor leaves it null and
        // this call has no null check.
        jceEncoder.writeStruct(this.userInfo, 0);
        if (this.vNewsList != null) {
            jceEncoder.writeArray(this.vNewsList, 1);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static {
        cache_vNewsList = new String[1];
        cache_vNewsList[0] = "";
    }
}
