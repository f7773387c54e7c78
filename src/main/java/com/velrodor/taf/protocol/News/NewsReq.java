/*
 * Carries a news request (base info, a list type, a starting id, a count and an id type) and
 * converts it to and from the Jce tagged form. baseInfo at tag 0 and listType at tag 1 are read
 * with the third argument true, and the rest are optional. writeTo skips only a null beginId and
 * writes everything else on every call.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsReq extends JceStruct {
    static ListReqBaseInfo cache_baseInfo;
    public ListReqBaseInfo baseInfo = null;
    /**
     * Two defaults are non-zero: listType is 84 and reqNum is 500, both in the field initializers
     * and in both constructors.
     */
    public int listType = 84;
    public String beginId = "";
    public int reqNum = 500;
    public int idType = 0;

    @Override
    public void display(StringBuilder stringBuilder, int n) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.baseInfo = jceDecoder.readStruct(NewsReq.cache_baseInfo, 0, true);
        this.listType = jceDecoder.readInt(this.listType, 1, true);
        this.beginId = jceDecoder.readString(2, false);
        this.reqNum = jceDecoder.readInt(this.reqNum, 3, false);
        this.idType = jceDecoder.readInt(this.idType, 4, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeStruct(this.baseInfo, 0);
        jceEncoder.writeInt(this.listType, 1);
        // beginId is the only field with a null guard on write.
        if (this.beginId != null) {
            jceEncoder.writeString(this.beginId, 2);
        }
        jceEncoder.writeInt(this.reqNum, 3);
        jceEncoder.writeInt(this.idType, 4);
        jceEncoder.endWrite();
    }

    /**
     * Resets the fields to the defaults and then takes the arguments; for example, the default
     * reqNum of 500 is replaced by the count passed in.
     */
    public NewsReq(final ListReqBaseInfo baseInfo, final int listType, final String beginId, final int reqNum, final int idType) {
        this.baseInfo = null;
        this.listType = 84;
        this.beginId = "";
        this.reqNum = 500;
        this.idType = 0;
        this.baseInfo = baseInfo;
        this.listType = listType;
        this.beginId = beginId;
        this.reqNum = reqNum;
        this.idType = idType;
    }

    public NewsReq() {
        this.baseInfo = null;
        this.listType = 84;
        this.beginId = "";
        this.reqNum = 500;
        this.idType = 0;
    }

    static {
        // Template for the tag 0 read, built once when the class loads and shared by every
        // instance.
        NewsReq.cache_baseInfo = new ListReqBaseInfo();
    }
}
