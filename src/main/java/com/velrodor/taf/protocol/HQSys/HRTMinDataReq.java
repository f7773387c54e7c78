/*
 * Bundles a HeaderInfo, a string, an int, a boolean and a short under tags 0 to 4. readFrom reads
 * all five as optional; writeTo writes the two references only when non-null and always writes the
 * three primitives, so false and 0 still reach the stream.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.protocol.HQExtend.HeaderInfo;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HRTMinDataReq extends JceStruct {
    /**
     * Static template passed to readStruct at tag 0 and shared across instances.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public String sCode = "";
    public int iStartPos = 0;
    public boolean bAuction = false;
    public short shtVer = 0;

    public HRTMinDataReq() {
    }

    public HRTMinDataReq(HeaderInfo stHeader, String sCode, int iStartPos, boolean bAuction, short shtVer) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.iStartPos = iStartPos;
        this.bAuction = bAuction;
        this.shtVer = shtVer;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.stHeader = jceDecoder.readStruct(cache_stHeader, 0, false);
        // No fallback is passed for the string, so a decode replaces sCode with readString's
        // result.
        this.sCode = jceDecoder.readString(1, false);
        this.iStartPos = jceDecoder.readInt(this.iStartPos, 2, false);
        this.bAuction = jceDecoder.readBoolean(this.bAuction, 3, false);
        this.shtVer = jceDecoder.readShort(this.shtVer, 4, false);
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
        jceEncoder.writeInt(this.iStartPos, 2);
        // Uses writeBoolean at tag 3, matching the readBoolean call in readFrom.
        jceEncoder.writeBoolean(this.bAuction, 3);
        jceEncoder.writeShort(this.shtVer, 4);
        jceEncoder.endWrite();
    }
}
