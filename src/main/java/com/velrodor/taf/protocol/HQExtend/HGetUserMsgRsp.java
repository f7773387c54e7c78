/*
 * Wraps the response list of HUserMsg entries, written as an array under tag 1 only when not null
 * and read back from that tag through a shared one-element template.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUserMsgRsp extends JceStruct {

    public HUserMsg[] vMsg = null;

    public HGetUserMsgRsp() {
    }

    public HGetUserMsgRsp(HUserMsg[] vMsg) {
        this.vMsg = vMsg;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.vMsg) {
            _os.writeArray(this.vMsg, 1);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared by every instance; its single HUserMsg slot is filled in the static block, so
     * readArray receives a populated template.
     */
    static HUserMsg[] cache_vMsg = new HUserMsg[1];

    static {
        cache_vMsg[0] = new HUserMsg();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vMsg = _is.readArray(cache_vMsg, 1, false);
        _jce_double_precision_ = _is.endRead();
    }
}
