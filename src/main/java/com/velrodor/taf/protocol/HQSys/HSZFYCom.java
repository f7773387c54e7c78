/*
 * Describes one monitored entry with a short set code, code and name strings, price and change
 * floats, and two HSZFYUnit structs for the buy and sell sides, at tags 0 to 6. HSZFYComRsp
 * decodes an array of these. writeTo leaves out the strings and the two nested units when they are
 * null, while the short and the floats are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSZFYCom extends JceStruct {
    /**
     * Two separate static templates, one for each nested field, both passed to readStruct and
     * shared by every instance.
     */
    static HSZFYUnit cache_stBuyUnit = new HSZFYUnit();
    static HSZFYUnit cache_stSellUnit = new HSZFYUnit();

    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public float fPrice = 0.0f;
    public float fChg = 0.0f;
    public HSZFYUnit stBuyUnit = null;
    public HSZFYUnit stSellUnit = null;

    public HSZFYCom() {
    }

    public HSZFYCom(short shtSetcode, String sCode, String sName, float fPrice, float fChg, HSZFYUnit stBuyUnit, HSZFYUnit stSellUnit) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPrice = fPrice;
        this.fChg = fChg;
        this.stBuyUnit = stBuyUnit;
        this.stSellUnit = stSellUnit;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtSetcode = jceDecoder.readShort(this.shtSetcode, 0, false);
        // The two string reads take no fallback, unlike the short and float reads around them.
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.fPrice = jceDecoder.readFloat(this.fPrice, 3, false);
        this.fChg = jceDecoder.readFloat(this.fChg, 4, false);
        // Tags 5 and 6 are decoded independently, so a message may carry only one of the two
        // units.
        this.stBuyUnit = jceDecoder.readStruct(cache_stBuyUnit, 5, false);
        this.stSellUnit = jceDecoder.readStruct(cache_stSellUnit, 6, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtSetcode, 0);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.writeFloat(this.fPrice, 3);
        jceEncoder.writeFloat(this.fChg, 4);
        // Each unit is checked on its own: with stBuyUnit null and stSellUnit set, tag 5 is absent
        // and tag 6 is present.
        if (this.stBuyUnit != null) {
            jceEncoder.writeStruct(this.stBuyUnit, 5);
        }
        if (this.stSellUnit != null) {
            jceEncoder.writeStruct(this.stSellUnit, 6);
        }
        jceEncoder.endWrite();
    }
}
