/*
 * Response that holds one int array at tag 0. readFrom decodes it with readIntArray, using the
 * static cache_vList template, and writeTo writes it back only when it is non-null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetChanceStkDateListRsp extends JceStruct {
    /**
     * One-element int template, set to 0 in the static block and shared by every instance for
     * readIntArray.
     */
    static int[] cache_vList = new int[1];
    public int[] vList;

    public GetChanceStkDateListRsp() {
        this.vList = null;
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
    }

    @Override
    public void readFrom(JceDecoder _jceInputStream) {
        _jceInputStream.beginRead();
        this.vList = _jceInputStream.readIntArray(cache_vList, 0, false);
        this._jce_double_precision_ = _jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder _jceOutputStream) {
        _jceOutputStream.setDoublePrecision(this._jce_double_precision_);
        // A response built with the no-arg constructor has a null list, so it encodes with no tag
        // 0 at all.
        if (this.vList != null) {
            _jceOutputStream.writeIntArray(this.vList, 0);
        }
        _jceOutputStream.endWrite();
    }

    public GetChanceStkDateListRsp(int[] vList) {
        this.vList = vList;
    }

    static {
        cache_vList[0] = 0;
    }
}
