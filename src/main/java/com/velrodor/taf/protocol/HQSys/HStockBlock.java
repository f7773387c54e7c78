/*
 * Flat record of a short, two strings and a double at JCE tags 0 to 3, with no nested structs and
 * therefore no cached prototypes. writeTo always emits the short and the double but skips either
 * string when it is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockBlock extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    /**
     * Held as a double, unlike the float price fields in HStockBlockHq, and written with
     * writeDouble at tag 3.
     */
    public double dChgRatio = 0.0;

    public HStockBlock() {
    }

    public HStockBlock(short shtSetcode, String sCode, String sName, double dChgRatio) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.dChgRatio = dChgRatio;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtSetcode = jceDecoder.readShort(this.shtSetcode, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.dChgRatio = jceDecoder.readDouble(this.dChgRatio, 3, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        // The precision flag is applied before writeDouble runs for tag 3.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtSetcode, 0);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.writeDouble(this.dChgRatio, 3);
        jceEncoder.endWrite();
    }
}
