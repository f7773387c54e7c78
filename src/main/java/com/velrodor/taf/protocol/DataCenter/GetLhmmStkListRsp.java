/*
 * Holds an LhmmStkInfo array at tag 0 and a total count at tag 1. readFrom decodes both and
 * writeTo writes them back, dropping the array when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetLhmmStkListRsp extends JceStruct {
    public LhmmStkInfo[] vList = null;
    /**
     * 总数
     */
    public int iTotal = 0;

    /**
     * 静态数组.
     */
    static LhmmStkInfo[] vListCache = new LhmmStkInfo[1];

    static {
        // The single element only marks the element type for readArray at tag 0.
        vListCache[0] = new LhmmStkInfo();
    }

    /**
     * 默认构造函数.
     */
    public GetLhmmStkListRsp() {
    }

    /**
     * 带参构造方法.
     *
     * @param vList 列表.
     * @param iTotal 总数.
     */
    public GetLhmmStkListRsp(LhmmStkInfo[] vList, int iTotal) {
        this.vList = vList;
        this.iTotal = iTotal;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.vList = _jce_d.readArray(vListCache, 0, false);
        this.iTotal = _jce_d.readInt(iTotal, 1, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
        // nothing to do;
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vList) {
            _jce_os.writeArray(vList, 0);
        }
        // iTotal is written even when vList is null, so a response can report a count with no
        // list.
        _jce_os.writeInt(iTotal, 1);
        _jce_os.endWrite();
    }
}
