/*
 * Groups one stock with its list of HUserMsg entries, stored as a struct at tag 1 and an array at
 * tag 2; each is omitted on write when null. HGetStockSortMsgRsp holds an array of these, so a
 * response nests stock, then messages, each message again holding its own stock.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockSortMsg extends JceStruct {

    public HStock stStock = null;

    public HUserMsg[] vMsg = null;

    public HStockSortMsg() {
    }

    public HStockSortMsg(HStock stStock, HUserMsg[] vMsg) {
        this.stStock = stStock;
        this.vMsg = vMsg;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != this.stStock) {
            _os.writeStruct(this.stStock, 1);
        }
        if (null != this.vMsg) {
            _os.writeArray(this.vMsg, 2);
        }
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static HStock cache_stStock = new HStock();

    /**
     * One-element template whose slot the static block fills with an empty HUserMsg before any
     * read.
     */
    static HUserMsg[] cache_vMsg = new HUserMsg[1];

    static {
        cache_vMsg[0] = new HUserMsg();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.stStock = _is.readStruct(cache_stStock, 1, false);
        this.vMsg = _is.readArray(cache_vMsg, 2, false);
        _jce_double_precision_ = _is.endRead();
    }
}
