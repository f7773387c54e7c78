/*
 * Carries a request made of an int array of ids at tag 0 and a find-all flag at tag 1, both read
 * as optional. writeTo leaves the array out when it is null but always writes the flag.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 请求订阅位信息请求包
 */
public final class ListInfoReq extends JceStruct {

    /***
     * 订阅位Id
     */
    static int[] cache_listIds = new int[1];

    /**
     * The default constructor leaves this null, in which case the encoded request holds only tag
     * 1.
     */
    public int[] listIds;

    public boolean findAll;

    public ListInfoReq() {
        this.listIds = null;
        this.findAll = false;
    }

    public ListInfoReq(int[] listIds, boolean findAll) {
        this.listIds = listIds;
        this.findAll = findAll;
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.listIds = jceDecoder.readIntArray(cache_listIds, 0, false);
        this.findAll = jceDecoder.readBoolean(this.findAll, 1, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        if (this.listIds != null) {
            jceEncoder.writeIntArray(this.listIds, 0);
        }
        jceEncoder.writeBoolean(this.findAll, 1);
        jceEncoder.endWrite();

    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {

    }

    static {
        cache_listIds[0] = 0;
    }
}
