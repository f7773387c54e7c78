/*
 * Reply struct for a log report, with an int code at tag 0 and a message at tag 1. Both are
 * optional when read; on write the code is always emitted and a null message is skipped.
 */
package com.velrodor.taf.protocol.AppFile;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LogContentReportRsp extends JceStruct {
    public int iCode;
    public String sMsg;

    public LogContentReportRsp() {
        this.iCode = 0;
        this.sMsg = "";
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        // Using the current iCode as the fallback leaves it at 0 from the default constructor when
        // tag 0 is missing.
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

    public LogContentReportRsp(int iCode, String sMsg) {
        this.iCode = iCode;
        this.sMsg = sMsg;
    }
}
