/*
 * Pairs one stock's StkInfo at tag 0 with an int count at tag 1 as a JCE struct, decoding and
 * encoding both tags in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TopOnListDaysStkInfo extends JceStruct {
    /**
     * Static prototype telling readStruct which type sits at tag 0; one object serves all
     * instances.
     */
    static StkInfo cache_stkInfo = new StkInfo();
    public int iListNum;
    public StkInfo stkInfo;

    public TopOnListDaysStkInfo() {
        this.stkInfo = null;
        this.iListNum = 0;
    }

    public TopOnListDaysStkInfo(StkInfo stkInfo, int iListNum) {
        this.stkInfo = stkInfo;
        this.iListNum = iListNum;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stkInfo = jceDecoder.readStruct(cache_stkInfo, 0, false);
        this.iListNum = jceDecoder.readInt(this.iListNum, 1, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        StkInfo stkInfo = this.stkInfo;
        // stkInfo is null by default, so an unset stock omits tag 0, while iListNum at tag 1 is
        // always written, as 0 when never set.
        if (stkInfo != null) {
            jceEncoder.writeStruct(stkInfo, 0);
        }
        jceEncoder.writeInt(this.iListNum, 1);
        jceEncoder.endWrite();
    }
}
