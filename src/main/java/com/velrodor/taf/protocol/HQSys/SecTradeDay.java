/*
 * Pairs an int date at tag 1 with an optional array of SecTradeInfo at tag 2. readFrom decodes the
 * array against the shared one-element cache_vSec. writeTo always writes the date but writes the
 * array only when vSec is non-null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SecTradeDay extends JceStruct {
    /**
     * Decode template shared by every instance. The static block sets it to a one-element array
     * holding a default SecTradeInfo, which gives readArray its element type.
     */
    static SecTradeInfo[] cache_vSec;
    public int iDate = 0;
    public SecTradeInfo[] vSec = null;

    public SecTradeDay() {
    }

    public SecTradeDay(int iDate, SecTradeInfo[] vSec) {
        this.iDate = iDate;
        this.vSec = vSec;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        // iDate passes its current value as the fallback, so an absent tag 1 keeps the earlier
        // date.
        this.iDate = paramJceInputStream.readInt(this.iDate, 1, false);
        this.vSec = paramJceInputStream.readArray(cache_vSec, 2, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeInt(this.iDate, 1);
        // A null vSec writes no tag 2, and a reader that decodes tag 2 as optional accepts a
        // message without it.
        SecTradeInfo[] secInfos = this.vSec;
        if (secInfos != null) {
            paramJceOutputStream.writeArray(secInfos, 2);
        }
        paramJceOutputStream.endWrite();
    }

    static {
        cache_vSec = new SecTradeInfo[]{new SecTradeInfo()};
    }
}
