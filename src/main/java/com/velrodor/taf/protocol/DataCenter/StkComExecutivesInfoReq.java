/*
 * Requests executive information using an integer query category at tag 0 and a CommStkReq header
 * at tag 1, with the same layout as the dividend request. readFrom decodes both tags in order,
 * passing the category's current value and a static CommStkReq sample to readStruct. writeTo
 * always writes the category and writes the header only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 高管信息-req
 */
public final class StkComExecutivesInfoReq extends JceStruct {
    /**
     * 查询类别
     */
    public int iRecoStep = 0;
    /**
     * 请求头
     */
    static CommStkReq cache_stCommStkReq = new CommStkReq();
    /**
     * Null by default, so a request built with the no-argument constructor encodes only tag 0.
     */
    public CommStkReq stCommStkReq = null;

    public StkComExecutivesInfoReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();

        this.iRecoStep = jceDecoder.readInt(this.iRecoStep, 0, false);
        // readStruct receives the static sample rather than this field, and its result replaces
        // the field.
        this.stCommStkReq = jceDecoder.readStruct(cache_stCommStkReq, 1, false);

        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);

        // Written even when it is 0, because an int has no absent state.
        jceEncoder.writeInt(this.iRecoStep, 0);

        if (this.stCommStkReq != null) {
            jceEncoder.writeStruct(this.stCommStkReq, 1);
        }

        jceEncoder.endWrite();
    }

    /**
     * Stores the category and the header reference as given, without copying the header.
     */
    public StkComExecutivesInfoReq(int i, CommStkReq commStkReq) {
        this.iRecoStep = i;
        this.stCommStkReq = commStkReq;
    }
}
