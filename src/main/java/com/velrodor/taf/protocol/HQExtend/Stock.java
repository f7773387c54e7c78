/*
 * Encodes a security as its market number at tag 1, code at tag 2 and name at tag 3. The two
 * strings are written only when they are non-null, and all three are read back at the same tags.
 * The decoder's precision setting is kept for the next writeTo.
 */
package com.velrodor.taf.protocol.HQExtend;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Stock extends JceStruct {

    public short shtMarket;
    public String sCode;
    public String sName;

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 1);
        // A Stock built with null strings leaves those tags out; the default constructor uses
        // empty strings, so both get written.
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 2);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 3);
        }
        jceEncoder.endWrite();
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 1, false);
        this.sCode = jceDecoder.readString(2, false);
        this.sName = jceDecoder.readString(3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }

    public Stock() {
        this.shtMarket = 0;
        this.sCode = "";
        this.sName = "";
    }

    public Stock(short shtMarket, String sCode, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
    }
}
