/*
 * Wraps the response list of HStockSortMsg entries and encodes it as an array under tag 1. writeTo
 * skips the array when it is null, and readFrom reads it back from the same tag.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetStockSortMsgRsp extends JceStruct {

    public HStockSortMsg[] vMsg = null;

    public HGetStockSortMsgRsp() {
    }

    public HGetStockSortMsgRsp(HStockSortMsg[] vMsg) {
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
     * Static one-element template passed to readArray; the static block below fills its slot
     * before any readFrom runs.
     */
    static HStockSortMsg[] cache_vMsg = new HStockSortMsg[1];

    static {
        cache_vMsg[0] = new HStockSortMsg();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.vMsg = _is.readArray(cache_vMsg, 1, false);
        _jce_double_precision_ = _is.endRead();
    }
}
