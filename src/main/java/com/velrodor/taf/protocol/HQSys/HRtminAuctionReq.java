/*
 * Requests auction minute data for a code: a header at tag 0, the code string at tag 1 and
 * ePushFlag at tag 2, all optional on read. On write, a null header or a null code is left out,
 * while ePushFlag is always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRtminAuctionReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int ePushFlag = 0;

    public HRtminAuctionReq() {
    }

    /**
     * Stores the given references as they are, with no copy and no null check. Null values are
     * accepted because writeTo skips them.
     */
    public HRtminAuctionReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        // readString takes no fallback argument, unlike readInt on the next line.
        this.sCode = jceDecoder.readString(1, false);
        this.ePushFlag = jceDecoder.readInt(this.ePushFlag, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        jceEncoder.writeInt(this.ePushFlag, 2);
        jceEncoder.endWrite();
    }
}
