/*
 * Holds a request built from a UserBaseInfo, a QueryNewsInfo, an operation code and an optional
 * int key list, and reads or writes it under tags 0 to 3. Tags 0 to 2 are written unconditionally
 * and read with true as the third argument. Tag 3 is written only when vKeyList is non-null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ModifyNewsReq extends JceStruct {
    public UserBaseInfo userInfo;
    public QueryNewsInfo newsInfo;
    public int operateType;
    public int[] vKeyList;

    public ModifyNewsReq() {
        this.userInfo = null;
        this.newsInfo = null;
        this.operateType = 0;
        this.vKeyList = null;
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    /**
     * Static sample objects passed to readStruct for tags 0 and 1; every instance shares them.
     */
    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    static QueryNewsInfo cache_newsInfo = new QueryNewsInfo();
    static int[] cache_vKeyList;

    static {
        // One-element int array holding 0, passed to readIntArray for tag 3.
        cache_vKeyList = new int[1];
        cache_vKeyList[0] = 0;
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.userInfo = decoder.readStruct(cache_userInfo, 0, true);
        this.newsInfo = decoder.readStruct(cache_newsInfo, 1, true);
        this.operateType = decoder.readInt(this.operateType, 2, true);
        this.vKeyList = decoder.readIntArray(cache_vKeyList, 3, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeStruct(this.userInfo, 0);
        encoder.writeStruct(this.newsInfo, 1);
        encoder.writeInt(this.operateType, 2);
        if (this.vKeyList != null) {
            encoder.writeIntArray(this.vKeyList, 3);
        }

        encoder.endWrite();
    }

    /**
     * Keeps the given references directly, so later changes the caller makes to vKeyList show
     * through.
     */
    public ModifyNewsReq(UserBaseInfo userInfo, QueryNewsInfo newsInfo, int operateType, int[] vKeyList) {
        this.userInfo = userInfo;
        this.newsInfo = newsInfo;
        this.operateType = operateType;
        this.vKeyList = vKeyList;
    }
}
