/*
 * Holds one entry made of a short shtMarket on tag 0, two strings on tags 1 and 2, an int on tag
 * 3, two shorts on tags 4 and 5, and an int on tag 6. No static samples are needed because only
 * primitive and string readers are used. readFrom and writeTo must list the tags in the same
 * order, and both keep the begin/end bracketing and double-precision handoff.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HJPJLStock extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    public int eStatus = 0;
    /**
     * Despite the prefix, sthType is a short, written with writeShort on tag 4.
     */
    public short sthType = 0;
    public short shtSubType = 0;
    public int eMatchType = 0;

    public HJPJLStock() {
    }

    /**
     * The short parameters must already fit in -32768 to 32767. Values outside that range must be
     * cast by the caller, which wraps them; 40000 becomes -25536.
     */
    public HJPJLStock(short shtMarket, String sCode, String sName, int eStatus, short sthType, short shtSubType, int eMatchType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.eStatus = eStatus;
        this.sthType = sthType;
        this.shtSubType = shtSubType;
        this.eMatchType = eMatchType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // Each primitive read passes the field's current value as the fallback for an absent tag.
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.eStatus = jceDecoder.readInt(this.eStatus, 3, false);
        this.sthType = jceDecoder.readShort(this.sthType, 4, false);
        this.shtSubType = jceDecoder.readShort(this.shtSubType, 5, false);
        this.eMatchType = jceDecoder.readInt(this.eMatchType, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // Only sCode and sName can be skipped, and only when null. The five numeric fields are
        // written on every call, zero or not.
        jceEncoder.writeShort(this.shtMarket, 0);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.writeInt(this.eStatus, 3);
        jceEncoder.writeShort(this.sthType, 4);
        jceEncoder.writeShort(this.shtSubType, 5);
        jceEncoder.writeInt(this.eMatchType, 6);
        jceEncoder.endWrite();
    }
}
