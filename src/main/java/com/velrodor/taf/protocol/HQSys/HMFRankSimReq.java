/*
 * Request made of an optional header struct at tag 0 and three int fields at tags 1 to 3. Only the
 * header can be null, and writeTo then skips it. The ints are always written, so a zero iNum is
 * sent as an explicit value. The tag numbers must stay identical between readFrom and writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFRankSimReq extends JceStruct {
    /**
     * Static sample passed to readStruct so tag 0 decodes into a HeaderInfo; every instance shares
     * it.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public int eRankType = 0;
    public int eStockType = 0;
    public int iNum = 0;

    public HMFRankSimReq() {
    }

    public HMFRankSimReq(HeaderInfo stHeader, int eRankType, int eStockType, int iNum) {
        this.stHeader = stHeader;
        this.eRankType = eRankType;
        this.eStockType = eStockType;
        this.iNum = iNum;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The header is reassigned from the decoder without a fallback. The three ints pass their
        // current values as fallbacks.
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.eRankType = jceDecoder.readInt(this.eRankType, 1, false);
        this.eStockType = jceDecoder.readInt(this.eStockType, 2, false);
        this.iNum = jceDecoder.readInt(this.iNum, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        jceEncoder.writeInt(this.eRankType, 1);
        jceEncoder.writeInt(this.eStockType, 2);
        jceEncoder.writeInt(this.iNum, 3);
        jceEncoder.endWrite();
    }
}
