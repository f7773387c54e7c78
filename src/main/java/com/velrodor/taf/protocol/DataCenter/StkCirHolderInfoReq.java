/*
 * Requests circulating-shareholder data using a report end date at tag 0 and a CommStkReq header
 * at tag 1. readFrom reads both optional tags in order, using the static CommStkReq instance as
 * the sample for readStruct. writeTo writes each tag only when its field is non-null. A
 * default-constructed request has an empty date and a null header, so it emits only tag 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 流通股东信息-req
 */
public final class StkCirHolderInfoReq extends JceStruct {
    /**
     * 报告截止日期
     */
    public String sEndDate = "";
    /**
     * 请求头
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();
    /**
     * Stays null until it is set by the constructor or by readFrom.
     */
    public CommStkReq stCommStkReq = null;

    public StkCirHolderInfoReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.sEndDate = jceDecoder.readString(0, false);
        // The field's previous header is not passed to the decoder; the result of readStruct
        // replaces it.
        this.stCommStkReq = jceDecoder.readStruct(cache_stCommStkReq, 1, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        if (this.sEndDate != null) {
            jceEncoder.writeString(this.sEndDate, 0);
        }

        if (this.stCommStkReq != null) {
            jceEncoder.writeStruct(this.stCommStkReq, 1);
        }

        jceEncoder.endWrite();
    }

    /**
     * Stores the date and the header reference as given, so the caller and this request share the
     * same CommStkReq object.
     */
    public StkCirHolderInfoReq(String str, CommStkReq commStkReq) {
        this.sEndDate = str;
        this.stCommStkReq = commStkReq;
    }
}
