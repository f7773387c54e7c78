/*
 * Holds the reply to a notification send: an int result code at tag 0 and a message string at tag
 * 1, read and written in that tag order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NotifyProSendRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";

    public NotifyProSendRsp() {
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        iRet = jd.readInt(iRet, 0, false);
        sMsg = jd.readString(1, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jce) {
        jce.setDoublePrecision(_jce_double_precision_);
        jce.writeInt(iRet, 0);
        // Only the string can be null, so it is the only guarded field; iRet is written on every
        // call.
        if (sMsg != null ) {
            jce.writeString(sMsg, 1);
        }
        jce.endWrite();
    }

    public NotifyProSendRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }
}
