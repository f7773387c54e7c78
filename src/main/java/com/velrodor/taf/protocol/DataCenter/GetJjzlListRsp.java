/*
 * Holds a return code, a message, a Jjzl array, and total and ring-ratio strings at tags 0 to 4.
 * readFrom decodes them in tag order. writeTo writes the same tags back, using the precision that
 * endRead recorded.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetJjzlListRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Jjzl[] vList = null;
    public String sSumPrice = "";
    public String sRingRatio = "";

    /**
     * Shared one-element prototype that tells readArray that tag 2 holds Jjzl structs.
     */
    static Jjzl[] vListCache = new Jjzl[1];

    static {
        vListCache[0] = new Jjzl();
    }

    /**
     * 默认构造函数.
     */
    public GetJjzlListRsp() {
    }

    /**
     * 带参构造函数.
     *
     * @param iRet 返回码
     * @param sMsg 消息
     * @param vList 列表
     * @param sSumPrice 总额
     * @param sRingRatio 环比
     */
    public GetJjzlListRsp(int iRet, String sMsg, Jjzl[] vList, String sSumPrice, String sRingRatio) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vList = vList;
        this.sSumPrice = sSumPrice;
        this.sRingRatio = sRingRatio;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.iRet = _jce_d.readInt(iRet, 0, false);
        this.sMsg = _jce_d.readString(1, false);
        // Reads the array at tag 2 using the prototype above; tags 3 and 4 follow it, so the order
        // of these calls matches writeTo.
        this.vList = _jce_d.readArray(vListCache, 2, false);
        this.sSumPrice = _jce_d.readString(3, false);
        this.sRingRatio = _jce_d.readString(4, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        // Only iRet is written unconditionally and each reference field is skipped when null. For
        // example, a response with sSumPrice null emits tags 0, 1, 2 and 4 only.
        _jce_os.writeInt(iRet, 0);
        if (null != this.sMsg) {
            _jce_os.writeString(sMsg, 1);
        }
        if (null != this.vList) {
            _jce_os.writeArray(vList, 2);
        }
        if (null != this.sSumPrice) {
            _jce_os.writeString(sSumPrice, 3);
        }
        if (null != this.sRingRatio) {
            _jce_os.writeString(sRingRatio, 4);
        }
        _jce_os.endWrite();
    }
}
