/*
 * Wraps an int type and a raw byte array as Jce tags 0 and 1; readFrom decodes the bytes with
 * readBytes through the shared cache_vAppMsgData, and writeTo emits them only when non-null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class AppCommMsg extends JceStruct {
    static byte[] cache_vAppMsgData = new byte[] { 0 };

    public int iType = 0;
    public byte[] vAppMsgData = null;

    public AppCommMsg() {
    }

    public AppCommMsg(int iType, byte[] vAppMsgData) {
        this.iType = iType;
        this.vAppMsgData = vAppMsgData;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iType = _is.readInt(this.iType, 0, false);
        this.vAppMsgData = _is.readBytes(cache_vAppMsgData, 1, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iType, 0);
        // With vAppMsgData null only tag 0 is written; an empty array is not null and still goes
        // to writeBytes.
        if (null != this.vAppMsgData) {
            _os.writeBytes(this.vAppMsgData, 1);
        }
        _os.endWrite();
    }
}
