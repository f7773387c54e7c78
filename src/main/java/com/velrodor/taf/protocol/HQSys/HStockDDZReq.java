/*
 * Request record of a header struct, a code string, two shorts, an int, a long and a boolean,
 * serialized as JCE tags 0 to 6 in that order. The header and the code are skipped when null; the
 * other five primitives are always written, so false and zero are sent, not omitted.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockDDZReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    /**
     * Short fields cap at 32767, and casting a larger value wraps it: (short) 32768 becomes
     * -32768.
     */
    public short shtStartxh = 0;
    public short shtWantNum = 0;
    public int eType = 0;
    /**
     * A long, written with writeLong at tag 5, so values past the int range, such as 20000000000L,
     * travel intact.
     */
    public long lDate = 0L;
    public boolean bIncludeDate = false;

    public HStockDDZReq() {
    }

    public HStockDDZReq(HeaderInfo stHeader, String sCode, short shtStartxh, short shtWantNum, int eType, long lDate, boolean bIncludeDate) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eType = eType;
        this.lDate = lDate;
        this.bIncludeDate = bIncludeDate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.shtStartxh = jceDecoder.readShort(this.shtStartxh, 2, false);
        this.shtWantNum = jceDecoder.readShort(this.shtWantNum, 3, false);
        this.eType = jceDecoder.readInt(this.eType, 4, false);
        this.lDate = jceDecoder.readLong(this.lDate, 5, false);
        // The boolean is read with readBoolean at tag 6, matching the writeBoolean call in
        // writeTo.
        this.bIncludeDate = jceDecoder.readBoolean(this.bIncludeDate, 6, false);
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
        jceEncoder.writeShort(this.shtStartxh, 2);
        jceEncoder.writeShort(this.shtWantNum, 3);
        jceEncoder.writeInt(this.eType, 4);
        jceEncoder.writeLong(this.lDate, 5);
        jceEncoder.writeBoolean(this.bIncludeDate, 6);
        jceEncoder.endWrite();
    }
}
