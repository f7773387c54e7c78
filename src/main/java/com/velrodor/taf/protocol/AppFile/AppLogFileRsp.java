/*
 * Reply struct with an int result code at tag 0 and a message string at tag 1. Both are optional
 * on read; writeTo always writes the code and skips a null message.
 */
package com.velrodor.taf.protocol.AppFile;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AppLogFileRsp extends JceStruct {
    public int iCode;
    public String sMsg;

    public AppLogFileRsp() {
        this.iCode = 0;
        this.sMsg = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // Passing the current iCode as the fallback keeps the constructor's 0 when tag 0 is
        // absent.
        this.iCode = jd.readInt(this.iCode, 0, false);
        this.sMsg = jd.readString(1, false);
        this._jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(this._jce_double_precision_);
        je.writeInt(this.iCode, 0);
        if (null != this.sMsg) {
            je.writeString(this.sMsg, 1);
        }
        je.endWrite();
    }

    public AppLogFileRsp(int iCode, String sMsg) {
        this.iCode = iCode;
        this.sMsg = sMsg;
    }
}
