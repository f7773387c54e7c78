/*
 * Encodes a market number, a code and a name as tags 1 to 3 and decodes them back in the same
 * order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FStockInfo extends JceStruct {
    public short market = (short) 0;
    public String code = "";
    public String sName = "";

    public FStockInfo() {
    }

    public FStockInfo(short market, String code, String sName) {
        this.market = market;
        this.code = code;
        this.sName = sName;
    }

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // Numbering starts at tag 1, and nothing is read or written at tag 0; market is a short on
        // both sides, using readShort here and writeShort in writeTo.
        market = jceInputStream.readShort(market, 1, false);
        code = jceInputStream.readString(2, false);
        sName = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeShort(market, 1);
        // Either string left null is skipped, so tag 2 or 3 is missing rather than empty; both
        // default to "", so this happens only when null is assigned.
        if (null != code) {
            jceOutputStream.writeString(code, 2);
        }
        if (null != sName) {
            jceOutputStream.writeString(sName, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int level) {
    }
}
