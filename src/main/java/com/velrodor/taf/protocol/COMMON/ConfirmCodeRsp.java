/*
 * Holds a result code and a message, and moves them to and from the tagged binary form through
 * readFrom and writeTo. Both methods must use the same tag numbers: 0 for iRet and 1 for sMsg.
 */
package com.velrodor.taf.protocol.COMMON;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ConfirmCodeRsp extends JceStruct {
    public int iRet = 0;
    public String sMsg = "";

    public ConfirmCodeRsp() {
    }

    public ConfirmCodeRsp(int iRet, String sMsg) {
        this.iRet = iRet;
        this.sMsg = sMsg;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iRet = _is.readInt(this.iRet, 0, false);
        this.sMsg = _is.readString(1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iRet, 0);
        // A null sMsg is skipped, so no tag 1 is written, while iRet is always written.
        if (null != this.sMsg) {
            _os.writeString(this.sMsg, 1);
        }
        _os.endWrite();
    }
}
