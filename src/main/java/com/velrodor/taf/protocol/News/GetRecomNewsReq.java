/*
 * Carries a news request at tags 0 to 4: a nested user struct, a request id, an id-only flag, a
 * string array and an array of stock structs. The static cache_ objects are one-element samples
 * handed to the decoder so it knows which element and struct types to build. They are shared by
 * all instances and set up once at class load. writeTo skips any null reference field, while the
 * int and the boolean are always written.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetRecomNewsReq extends JceStruct {
    /**
     * Created at its declaration, unlike the two array samples below, which the static block
     * fills.
     */
    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    static String[] cache_hisNewsId;
    static StockInfoLite[] cache_vChooseStk;

    public UserBaseInfo userInfo;
    public int reqId;
    public boolean onlyId;
    public String[] hisNewsId;
    public StockInfoLite[] vChooseStk;

    public GetRecomNewsReq() {
        this.userInfo = null;
        this.reqId = 0;
        this.onlyId = false;
        this.hisNewsId = null;
        this.vChooseStk = null;
    }

    public GetRecomNewsReq(UserBaseInfo userInfo, int reqId, boolean onlyId, String[] hisNewsId, StockInfoLite[] vChooseStk) {
        this.userInfo = userInfo;
        this.reqId = reqId;
        this.onlyId = onlyId;
        this.hisNewsId = hisNewsId;
        this.vChooseStk = vChooseStk;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.userInfo = jceDecoder.readStruct(cache_userInfo, 0, false);
        this.reqId = jceDecoder.readInt(this.reqId, 1, false);
        // The boolean's current value goes in as the first argument; it is false after the default
        // constructor.
        this.onlyId = jceDecoder.readBoolean(this.onlyId, 2, false);
        this.hisNewsId = jceDecoder.readStringArray(cache_hisNewsId, 3, false);
        this.vChooseStk = jceDecoder.readArray(cache_vChooseStk, 4, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        if (this.userInfo != null) {
            jceEncoder.writeStruct(this.userInfo, 0);
        }
        jceEncoder.writeInt(this.reqId, 1);
        jceEncoder.writeBoolean(this.onlyId, 2);
        if (this.hisNewsId != null) {
            jceEncoder.writeArray(this.hisNewsId, 3);
        }
        if (this.vChooseStk != null) {
            jceEncoder.writeArray(this.vChooseStk, 4);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    static{
        cache_hisNewsId = new String[1];
        cache_hisNewsId[0] = "";
        cache_vChooseStk = new StockInfoLite[1];
        cache_vChooseStk[0] = new StockInfoLite();
    }
}
