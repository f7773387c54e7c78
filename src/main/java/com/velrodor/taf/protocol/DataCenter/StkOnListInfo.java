/*
 * Holds one record of a trade date, a change ratio and a nested StkBuySellInfo, and moves it to
 * and from the tagged JCE encoding through readFrom and writeTo. Tags 0, 1 and 2 are used by both
 * methods, so each field must keep the same tag on both sides. readFrom stores the precision
 * returned by endRead, and writeTo hands it back to the encoder before writing.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StkOnListInfo extends JceStruct {
    public int iTradeDate;
    public double dChgRatio;
    public StkBuySellInfo stkBuySellInfo;
    /**
     * Sample StkBuySellInfo passed to readStruct for tag 2; built once in the static block below
     * and shared by every read.
     */
    static StkBuySellInfo cache_stkBuySellInfo;
    public StkOnListInfo() {
        this.iTradeDate = 0;
        this.dChgRatio = 0.0;
        this.stkBuySellInfo = null;
    }
    public StkOnListInfo(int iTradeDate, double dChgRatio, StkBuySellInfo stkBuySellInfo) {
        this.iTradeDate = iTradeDate;
        this.dChgRatio = dChgRatio;
        this.stkBuySellInfo = stkBuySellInfo;
    }
    @Override
    public void display(StringBuilder sb, int level) {
    }
    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        this.iTradeDate = decoder.readInt(this.iTradeDate, 0, false);
        this.dChgRatio = decoder.readDouble(this.dChgRatio, 1, false);
        this.stkBuySellInfo = decoder.readStruct(StkOnListInfo.cache_stkBuySellInfo, 2, false);
        this._jce_double_precision_ = decoder.endRead();
    }
    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iTradeDate, 0);
        encoder.writeDouble(this.dChgRatio, 1);
        if (null != this.stkBuySellInfo) {
            encoder.writeStruct(this.stkBuySellInfo, 2);
        }
        encoder.endWrite();
    }
    
    static {
        StkOnListInfo.cache_stkBuySellInfo = new StkBuySellInfo();
    }
}
