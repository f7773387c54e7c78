/*
 * Response struct with a result code at tag 0, an array of Lab entries at tag 1 and a message
 * string at tag 2. writeTo always emits the code and emits the array and message only when
 * non-null. readFrom reads all three as optional tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 应答结构体,包括错误码和 列表信息  和 错误消息
 */
public final class HomePageLabsRsp extends JceStruct {
    static int cache_iRet;
    public int iRet;
    /**
     * Single-entry prototype. The Lab created in the static block gives readStructArray the
     * element type for tag 1.
     */
    static Lab[] cache_vLab = new Lab[1];
    public Lab[] vLab;
    public String sMsg;

    static {
        cache_vLab[0] = new Lab();
    }

    public HomePageLabsRsp() {
        this.iRet = 0;
        this.vLab = null;
        this.sMsg = "";
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iRet, 0);
        Lab[] vLab = this.vLab;
        if (vLab != null) {
            jceEncoder.writeArray(vLab, 1);
        }
        String sMsg = this.sMsg;
        if (sMsg != null) {
            jceEncoder.writeString(sMsg, 2);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iRet = jceDecoder.readInt(this.iRet, 0, false);
        this.vLab = jceDecoder.readStructArray(cache_vLab, 1, false);
        this.sMsg = jceDecoder.readString(2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    /**
     * The Lab array is stored by reference, not copied.
     */
    public HomePageLabsRsp(int iRet, Lab[] vLab, String sMsg) {
        this.iRet = iRet;
        this.vLab = vLab;
        this.sMsg = sMsg;
    }
}
