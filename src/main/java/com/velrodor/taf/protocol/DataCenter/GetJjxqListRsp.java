/*
 * Holds a return code, a message and an array of Jjxq records, and converts them to and from
 * tagged fields at tags 0 to 2. readFrom fills the fields in tag order and keeps the precision
 * setting that endRead reports. writeTo hands that setting back to the encoder before writing the
 * same tags, so a decoded instance re-encodes with it.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetJjxqListRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";
    public Jjxq[] vJjxqList = null;

    /**
     * One-element prototype shared by every instance. readArray uses its element to learn that tag
     * 2 holds Jjxq structs.
     */
    static Jjxq[] vJjxqListCache = new Jjxq[1];

    static {
        vJjxqListCache[0] = new Jjxq();
    }

    /**
     * 默认构造函数.
     */
    public GetJjxqListRsp() {
    }

    /**
     * 带参构造函数.
     *
     * @param iRet 返回码
     * @param sMsg 消息
     * @param vJjxqList 列表
     */
    public GetJjxqListRsp(int iRet, String sMsg, Jjxq[] vJjxqList) {
        this.iRet = iRet;
        this.sMsg = sMsg;
        this.vJjxqList = vJjxqList;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.iRet = _jce_d.readInt(iRet, 0, false);
        this.sMsg = _jce_d.readString(1, false);
        this.vJjxqList = _jce_d.readArray(vJjxqListCache, 2, false);
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        _jce_os.writeInt(iRet, 0);
        if (null != this.sMsg) {
            _jce_os.writeString(sMsg, 1);
        }
        if (null != this.vJjxqList) {
            _jce_os.writeArray(vJjxqList, 2);
        }
        _jce_os.endWrite();
    }
}
