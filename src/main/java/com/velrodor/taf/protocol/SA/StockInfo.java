/*
 * Identifies a stock by market number, code, name and group id under JCE tags 0 to 3, and is the
 * nested struct that the other types in this package embed. readFrom decodes the tags in order
 * between beginRead and endRead. writeTo writes both integers unconditionally and each string only
 * when non-null, bracketed by setDoublePrecision and endWrite.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class StockInfo extends JceStruct {
    public int iMarket = 0;
    public String sGPCode = "";
    public String sGPName = "";
    public int iGroupId = 0;

    public StockInfo() {
    }

    public StockInfo(int iMarket, String sGPCode, String sGPName, int iGroupId) {
        this.iMarket = iMarket;
        this.sGPCode = sGPCode;
        this.sGPName = sGPName;
        this.iGroupId = iGroupId;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        iMarket = decoder.readInt(this.iMarket, 0, false);
        // The two strings are read by tag only, while the integers also receive their current
        // values.
        sGPCode = decoder.readString(1, false);
        sGPName = decoder.readString(2, false);
        iGroupId = decoder.readInt(this.iGroupId, 3, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        encoder.writeInt(this.iMarket, 0);
        if (this.sGPCode != null) {
            encoder.writeString(this.sGPCode, 1);
        }
        if (this.sGPName != null) {
            encoder.writeString(this.sGPName, 2);
        }
        encoder.writeInt(this.iGroupId, 3);
        encoder.endWrite();
    }
}
