/*
 * Carries a request made of a HeaderInfo on tag 0, a boolean on tag 1, a short count on tag 2 and
 * an int line type on tag 3. Both codec methods follow the same tag order and the same begin/end
 * bracketing, and they share the inherited double-precision field across a decode and a later
 * encode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HHisSNNetDataReq extends JceStruct {
    /**
     * Static HeaderInfo sample used by readStruct. All instances share it.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public boolean bNetBuy = false;
    /**
     * Declared as a short, so the count must stay within -32768 to 32767. A caller passing 40000
     * would have to cast it first, and the cast wraps it to -25536.
     */
    public short shtWantNum = 0;
    public int eLineType = 0;

    public HHisSNNetDataReq() {
    }

    public HHisSNNetDataReq(HeaderInfo stHeader, boolean bNetBuy, short shtWantNum, int eLineType) {
        this.stHeader = stHeader;
        this.bNetBuy = bNetBuy;
        this.shtWantNum = shtWantNum;
        this.eLineType = eLineType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.bNetBuy = jceDecoder.readBoolean(this.bNetBuy, 1, false);
        this.shtWantNum = jceDecoder.readShort(this.shtWantNum, 2, false);
        this.eLineType = jceDecoder.readInt(this.eLineType, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            jceEncoder.writeStruct(this.stHeader, 0);
        }
        // Every field but the header is a primitive, so tags 1 to 3 are always present in the
        // encoded output.
        jceEncoder.writeBoolean(this.bNetBuy, 1);
        jceEncoder.writeShort(this.shtWantNum, 2);
        jceEncoder.writeInt(this.eLineType, 3);
        jceEncoder.endWrite();
    }
}
