/*
 * Carries a market int, code and name strings, and a float at tags 0 to 3. Numbering starts at 0
 * here, not at 1 as in most other classes in this package. All four fields are optional on read.
 * writeTo always writes the int and the float but skips either string when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SStocksInfo extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    /**
     * fRise is a float and goes through readFloat and writeFloat, not the double calls used
     * elsewhere in this package.
     */
    public float fRise = 0.0f;

    public SStocksInfo() {
    }

    public SStocksInfo(int iMarket, String sCode, String sName, float fRise) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.fRise = fRise;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder paramJceInputStream) {
        paramJceInputStream.beginRead();
        // Tag 0 is read here, and writeTo writes tag 0 as well, so both sides must keep this
        // zero-based numbering.
        this.iMarket = paramJceInputStream.readInt(this.iMarket, 0, false);
        this.sCode = paramJceInputStream.readString(1, false);
        this.sName = paramJceInputStream.readString(2, false);
        this.fRise = paramJceInputStream.readFloat(this.fRise, 3, false);
        this._jce_double_precision_ = paramJceInputStream.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder paramJceOutputStream) {
        paramJceOutputStream.setDoublePrecision(this._jce_double_precision_);
        paramJceOutputStream.writeInt(this.iMarket, 0);
        // With sCode null, only tags 0, 2 and 3 are emitted.
        String code = this.sCode;
        if (code != null) {
            paramJceOutputStream.writeString(code, 1);
        }
        String name = this.sName;
        if (name != null) {
            paramJceOutputStream.writeString(name, 2);
        }
        paramJceOutputStream.writeFloat(this.fRise, 3);
        paramJceOutputStream.endWrite();
    }
}
