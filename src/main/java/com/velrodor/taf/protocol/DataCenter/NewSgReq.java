/*
 * Carries a request made of one string on tag 0 and one int on tag 1. readFrom decodes these tags
 * between beginRead and endRead, and writeTo encodes them in the same order before a closing
 * endWrite.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewSgReq extends JceStruct {
    public String sBusId = "";
    public int iDate = 0;

    public NewSgReq() {
    }

    public NewSgReq(String sBusId, int iDate) {
        this.sBusId = sBusId;
        this.iDate = iDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder bis) {
        bis.beginRead();
        sBusId = bis.readString(0, false);
        // The field's current value is passed as the first argument, and on a fresh instance that
        // value is 0.
        iDate = bis.readInt(iDate, 1, false);
        _jce_double_precision_ = bis.endRead();
    }

    @Override
    public void writeTo(JceEncoder bos) {
        bos.setDoublePrecision(_jce_double_precision_);
        if (null != sBusId) {
            bos.writeString(sBusId, 0);
        }
        bos.writeInt(iDate, 1);
        bos.endWrite();
    }
}
