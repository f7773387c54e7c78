/*
 * Pairs a StockInfo at tag 0 with an update time at tag 1. writeTo skips tag 0 when stInfo is null
 * but always writes iUpdatetime. A StockData built with no arguments therefore encodes only tag 1,
 * with value 0.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockData extends JceStruct {
    public StockInfo stInfo = null;
    public long iUpdatetime = 0L;

    public StockData() {
    }

    public StockData(StockInfo stInfo, long iUpdatetime) {
        this.stInfo = stInfo;
        this.iUpdatetime = iUpdatetime;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static StockInfo cache_stInfo = new StockInfo();

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // readStruct receives the static StockInfo shared by all StockData instances for tag 0.
        stInfo = decoder.readStruct(cache_stInfo, 0, false);
        iUpdatetime = decoder.readLong(this.iUpdatetime, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.stInfo != null) {
            encoder.writeStruct(this.stInfo, 0);
        }
        encoder.writeLong(this.iUpdatetime, 1);
        encoder.endWrite();
    }
}
