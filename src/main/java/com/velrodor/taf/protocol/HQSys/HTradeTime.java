/*
 * Moves four ints at tags 0 to 3 through the JCE codec, reading and writing them in the same
 * order. None can be null, so writeTo always writes all four tags.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HTradeTime extends JceStruct {
    public int iTradeDate = 0;
    public int iBegTime = 0;
    public int iEndTime = 0;
    public int iFlag = 0;

    public HTradeTime() {
    }

    /**
     * Arguments map one to one onto tags 0 to 3 in the order given. No check ties iBegTime to
     * iEndTime, so any pair of values is accepted as is.
     */
    public HTradeTime(int iTradeDate, int iBegTime, int iEndTime, int iFlag) {
        this.iTradeDate = iTradeDate;
        this.iBegTime = iBegTime;
        this.iEndTime = iEndTime;
        this.iFlag = iFlag;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iTradeDate = jceDecoder.readInt(this.iTradeDate, 0, false);
        this.iBegTime = jceDecoder.readInt(this.iBegTime, 1, false);
        this.iEndTime = jceDecoder.readInt(this.iEndTime, 2, false);
        this.iFlag = jceDecoder.readInt(this.iFlag, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iTradeDate, 0);
        jceEncoder.writeInt(this.iBegTime, 1);
        jceEncoder.writeInt(this.iEndTime, 2);
        jceEncoder.writeInt(this.iFlag, 3);
        jceEncoder.endWrite();
    }
}
