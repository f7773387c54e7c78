/*
 * Describes one paged job over a stock: the StockInfo at tag 0, page number and page size at tags
 * 1 and 2, and a command string at tag 3. Both longs are always written, so even a default task
 * encodes page 0 with page size 1000.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockPushTask extends JceStruct {
    public StockInfo stStockInfo = null;
    public long iPageNo = 0L;
    /**
     * A new task starts with 1000 here, and readFrom passes this current value when decoding tag
     * 2.
     */
    public long iPageSize = 1000L;
    public String sCmd = "";

    public StockPushTask() {
    }

    public StockPushTask(StockInfo stStockInfo, long iPageNo, long iPageSize, String sCmd) {
        this.stStockInfo = stStockInfo;
        this.iPageNo = iPageNo;
        this.iPageSize = iPageSize;
        this.sCmd = sCmd;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    static StockInfo cache_stStockInfo = new StockInfo();

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        stStockInfo = decoder.readStruct(cache_stStockInfo, 0, false);
        iPageNo = decoder.readLong(this.iPageNo, 1, false);
        iPageSize = decoder.readLong(this.iPageSize, 2, false);
        sCmd = decoder.readString(3, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        if (this.stStockInfo != null) {
            encoder.writeStruct(this.stStockInfo, 0);
        }
        encoder.writeLong(this.iPageNo, 1);
        encoder.writeLong(this.iPageSize, 2);
        // A null sCmd drops tag 3 from the output.
        if (this.sCmd != null) {
            encoder.writeString(this.sCmd, 3);
        }
        encoder.endWrite();
    }
}
