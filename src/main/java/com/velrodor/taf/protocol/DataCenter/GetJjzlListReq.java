/*
 * Holds a business ID string at tag 0 and an int type at tag 1, read and written in that tag
 * order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetJjzlListReq extends JceStruct {
    /**
     * 业务ID
     */
    public String sBusId = "";
    public int iType = 0;

    /**
     * 默认构造函数.
     */
    public GetJjzlListReq() {
    }

    /**
     * 带参构造函数.
     *
     * @param sBusId 业务id
     * @param iType 类型
     */
    public GetJjzlListReq(String sBusId, int iType) {
        this.sBusId = sBusId;
        this.iType = iType;
    }

    @Override
    public void readFrom(JceDecoder _jce_d) {
        _jce_d.beginRead();
        this.sBusId = _jce_d.readString(0, false);
        this.iType = _jce_d.readInt(iType, 1, false);
        // The precision reported by endRead is kept so that a later writeTo can restore it.
        _jce_double_precision_ = _jce_d.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _jce_l) {
    }

    @Override
    public void writeTo(JceEncoder _jce_os) {
        _jce_os.setDoublePrecision(_jce_double_precision_);
        // A null sBusId is left out of the output entirely, while iType is always written, even
        // when it is 0.
        if (null != this.sBusId) {
            _jce_os.writeString(sBusId, 0);
        }
        _jce_os.writeInt(iType, 1);
        _jce_os.endWrite();
    }
}
