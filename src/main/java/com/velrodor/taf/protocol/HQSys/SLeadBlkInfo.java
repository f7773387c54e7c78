/*
 * A record with an int market, code and name strings, and int time, block type, date and eType
 * values, encoded at tags 0 through 6. Unlike the other structs here, numbering starts at tag 0,
 * with iMarket. readFrom and writeTo keep the same tag order, and only the two strings can be left
 * out, when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SLeadBlkInfo extends JceStruct {
    static int cache_eType;
    public int iMarket;
    public String sCode;
    public String sName;
    public int iTime;
    public int iBlockType;
    public int iDate;
    public int eType;

    /**
     * Both strings start empty, so a default instance writes all seven tags.
     */
    public SLeadBlkInfo() {
        this.iMarket = 0;
        this.sCode = "";
        this.sName = "";
        this.iTime = 0;
        this.iBlockType = 0;
        this.iDate = 0;
        this.eType = 0;
    }

    @Override
    public void display(final StringBuilder sb, final int level) {
    }

    @Override
    public void readFrom(final JceDecoder decoder) {
        decoder.beginRead();
        this.iMarket = decoder.readInt(this.iMarket, 0, false);
        this.sCode = decoder.readString(1, false);
        this.sName = decoder.readString(2, false);
        this.iTime = decoder.readInt(this.iTime, 3, false);
        this.iBlockType = decoder.readInt(this.iBlockType, 4, false);
        this.iDate = decoder.readInt(this.iDate, 5, false);
        // eType is sent as a plain int at tag 6. Like the other ints, its read is passed the
        // field's current value.
        this.eType = decoder.readInt(this.eType, 6, false);
        this._jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(final JceEncoder encoder) {
        encoder.setDoublePrecision(this._jce_double_precision_);
        encoder.writeInt(this.iMarket, 0);
        if (null != this.sCode) {
            encoder.writeString(this.sCode, 1);
        }
        if (null != this.sName) {
            encoder.writeString(this.sName, 2);
        }
        encoder.writeInt(this.iTime, 3);
        encoder.writeInt(this.iBlockType, 4);
        encoder.writeInt(this.iDate, 5);
        encoder.writeInt(this.eType, 6);
        encoder.endWrite();
    }

    /**
     * Arguments map one-to-one onto tags 0 to 6 in parameter order. A null string makes writeTo
     * skip tag 1 or tag 2.
     */
    public SLeadBlkInfo(final int iMarket, final String sCode, final String sName, final int iTime, final int iBlockType, final int iDate, final int eType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.eType = eType;
    }
}
