/*
 * Holds MsgDetailInfo records as one array under JCE tag 0. readFrom hands readArray a static
 * one-element array containing a blank MsgDetailInfo and stores what comes back in vtMsgDetails.
 * writeTo writes the array only when vtMsgDetails is non-null.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockMsgValue extends JceStruct {
    public MsgDetailInfo[] vtMsgDetails = null;

    public StockMsgValue() {
    }

    public StockMsgValue(MsgDetailInfo[] vtMsgDetails) {
        this.vtMsgDetails = vtMsgDetails;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static MsgDetailInfo[] cache_vtMsgDetails;

    static {
        // The sample array is built once at class load and shared across all instances.
        cache_vtMsgDetails = new MsgDetailInfo[1];
        cache_vtMsgDetails[0] = new MsgDetailInfo();
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        vtMsgDetails = decoder.readArray(cache_vtMsgDetails, 0, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.vtMsgDetails != null) {
            encoder.writeArray(this.vtMsgDetails, 0);
        }
        encoder.endWrite();
    }
}
