/*
 * Holds a date at tag 0 and an LhbStkInfo array at tag 1. readFrom decodes both and writeTo writes
 * them back in the same tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLhbStkListRsp extends JceStruct {
    public int iDate = 0;
    public LhbStkInfo[] vList = null;

    /**
     * Shared one-element prototype that tells readArray the element type of tag 1.
     */
    static LhbStkInfo[] vListCache = new LhbStkInfo[1];

    static {
        vListCache[0] = new LhbStkInfo();
    }

    /**
     * 默认构造函数.
     */
    public GetLhbStkListRsp() {
    }

    /**
     * 带参构造函数.
     *
     * @param iDate 日期
     * @param vList 列表
     */
    public GetLhbStkListRsp(int iDate, LhbStkInfo[] vList) {
        this.iDate = iDate;
        this.vList = vList;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.iDate = _jce_d.readInt(iDate, 0, false);
        this.vList = _jce_d.readArray(vListCache, 1, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        _jce_os.writeInt(iDate, 0);
        // A null vList is left out, so the output then holds only the date at tag 0.
        if (null != this.vList) {
            _jce_os.writeArray(vList, 1);
        }
        _jce_os.endWrite();
    }
}
