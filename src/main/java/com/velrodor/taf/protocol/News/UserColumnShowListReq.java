/*
 * Request wrapper pairing a required UserBaseInfo at tag 0 with an optional int type at tag 1 and
 * an optional UserNewsColumnList at tag 2. Decoding reads the nested structs by passing the
 * decoder the static prototype instances built once in the static block. Encoding writes the same
 * fields under the same tags.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserColumnShowListReq extends JceStruct {
    static UserNewsColumnList cache_data;
    static UserBaseInfo cache_userInfo;
    public UserNewsColumnList data;
    public int type;
    public UserBaseInfo userInfo;

    @Override
    public void display(StringBuilder sb, int i) {
    }

    static {
        UserBaseInfo userBaseInfo = new UserBaseInfo();
        cache_userInfo = userBaseInfo;
        cache_data = new UserNewsColumnList();
    }

    /**
     * userInfo starts null even though tag 0 is required. writeTo passes it to writeStruct without
     * a null check, so set it before encoding.
     */
    public UserColumnShowListReq() {
        this.userInfo = null;
        this.type = 0;
        this.data = null;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.userInfo = jceDecoder.readStruct(cache_userInfo, 0, true);
        this.type = jceDecoder.readInt(this.type, 1, false);
        this.data = jceDecoder.readStruct(cache_data, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeStruct(this.userInfo, 0);
        // type is an int and is always written; it is 0 by default.
        jceEncoder.writeInt(this.type, 1);
        UserNewsColumnList userNewsColumnList = this.data;
        if (userNewsColumnList != null) {
            jceEncoder.writeStruct(userNewsColumnList, 2);
        }
        jceEncoder.endWrite();
    }

    public UserColumnShowListReq(UserBaseInfo userBaseInfo, int type, UserNewsColumnList userNewsColumnList) {
        this.userInfo = userBaseInfo;
        this.type = type;
        this.data = userNewsColumnList;
    }
}
