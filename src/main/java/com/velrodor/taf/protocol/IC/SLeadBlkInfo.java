/*
 * Carries a market, code, name, time, block type, date and type code under optional tags 0 to 6;
 * it is the only struct in this package whose tags start at 0. It is nested in CacheLeadBlockValue
 * and is the array element in SPushLeadBlkInfo's map. On write, the two strings are skipped when
 * null and the five integers are always written.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SLeadBlkInfo extends JceStruct {
    /**
     * Every field has an initializer, which is why the no-arg constructor body is empty and a
     * fresh instance writes all seven tags.
     */
    public String sCode = "";
    public String sName = "";
    static int cache_eType = 0;
    public int iMarket = 0;
    public int iTime = 0;
    public int iBlockType = 0;
    public int iDate = 0;
    public int eType = 0;

    public SLeadBlkInfo() {
    }

    /**
     * Parameters follow tag order 0 to 6, which differs from field declaration order.
     */
    public SLeadBlkInfo(int iMarket, String sCode, String sName, int iTime, int iBlockType, int iDate, int eType) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.iBlockType = iBlockType;
        this.iDate = iDate;
        this.eType = eType;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iMarket = jceDecoder.readInt(this.iMarket, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.iTime = jceDecoder.readInt(this.iTime, 3, false);
        this.iBlockType = jceDecoder.readInt(this.iBlockType, 4, false);
        this.iDate = jceDecoder.readInt(this.iDate, 5, false);
        this.eType = jceDecoder.readInt(this.eType, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // The market is an int here, whereas SBlockChange and SShortLineStrategyNew hold it as a
        // short.
        jceEncoder.writeInt(this.iMarket, 0);
        String sCode = this.sCode;
        if (sCode != null) {
            jceEncoder.writeString(sCode, 1);
        }
        String sName = this.sName;
        if (sName != null) {
            jceEncoder.writeString(sName, 2);
        }
        jceEncoder.writeInt(this.iTime, 3);
        jceEncoder.writeInt(this.iBlockType, 4);
        jceEncoder.writeInt(this.iDate, 5);
        jceEncoder.writeInt(this.eType, 6);
        jceEncoder.endWrite();
    }
}
