/*
 * Request that carries a market number and four strings, encoded on tags 0 to 4; market sits on
 * tag 0 here, while the response types in this package put it on tag 1. writeTo always writes
 * market and skips any string that is null. The no-argument constructor fills every string with
 * "", so a default instance encodes all five tags. The five-argument constructor stores whatever
 * it is given, nulls included.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BarDataReq extends JceStruct {

    public short market;
    public String code;
    public String options;
    public String fields;
    public String collection;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        // The current market value is passed along with the tag, and the decoder's return value
        // replaces the field.
        market = jceInputStream.readShort(market, 0, false);
        code = jceInputStream.readString(1, false);
        options = jceInputStream.readString(2, false);
        fields = jceInputStream.readString(3, false);
        collection = jceInputStream.readString(4, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeShort(market, 0);
        if (code != null) {
            jceOutputStream.writeString(code, 1);
        }
        if (options != null) {
            jceOutputStream.writeString(options, 2);
        }
        if (fields != null) {
            jceOutputStream.writeString(fields, 3);
        }
        if (collection != null) {
            jceOutputStream.writeString(collection, 4);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public BarDataReq() {
        this.market = 0;
        this.code = "";
        this.options = "";
        this.fields = "";
        this.collection = "";
    }

    public BarDataReq(short market, String code, String options, String fields, String collection) {
        this.market = market;
        this.code = code;
        this.options = options;
        this.fields = fields;
        this.collection = collection;
    }
}
