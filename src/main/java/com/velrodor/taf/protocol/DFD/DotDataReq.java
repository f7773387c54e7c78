/*
 * Request for one market and code on a trade date, with optional field and option strings on tags
 * 1 to 5. market and code are read with true as the last argument and written without null checks.
 * fields and options are read with false and written only when they are non-null. tradeDate is
 * always written, so a date of 0 still goes out as tag 3.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class DotDataReq extends JceStruct {

    public short market;
    public String code;
    public int tradeDate;
    public String fields;
    public String options;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        market = jceInputStream.readShort(market, 1, true);
        code = jceInputStream.readString(2, true);
        tradeDate = jceInputStream.readInt(tradeDate, 3, false);
        fields = jceInputStream.readString(4, false);
        options = jceInputStream.readString(5, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeShort(market, 1);
        // Unlike fields and options, code has no null check before writeString.
        jceOutputStream.writeString(code, 2);
        jceOutputStream.writeInt(tradeDate, 3);
        if (fields != null) {
            jceOutputStream.writeString(fields, 4);
        }
        if (options != null) {
            jceOutputStream.writeString(options, 5);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public DotDataReq() {
        this.market = 0;
        this.code = "";
        this.tradeDate = 0;
        this.fields = "";
        this.options = "";
    }

    public DotDataReq(short market, String code, int tradeDate, String fields, String options) {
        this.market = market;
        this.code = code;
        this.tradeDate = tradeDate;
        this.fields = fields;
        this.options = options;
    }
}
