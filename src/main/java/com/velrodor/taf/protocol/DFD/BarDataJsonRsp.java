/*
 * Holds a market number, a code and an array of strings, and moves them through the JCE encoder
 * and decoder under tags 1 to 3. readFrom and writeTo use the same tag for each field, so changing
 * a tag on one side alone breaks round trips. writeTo leaves out code and data when they are null.
 * The value returned by endRead is stored and handed back to setDoublePrecision on the next
 * writeTo.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BarDataJsonRsp extends JceStruct {

    public short market;
    public String code;
    public String data[];

    /**
     * A one-element array handed to readStringArray for tag 3; the static block fills its only
     * slot with an empty string.
     */
    static String[] cache_data;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        market = jceInputStream.readShort(market, 1, false);
        code = jceInputStream.readString(2, false);
        data = jceInputStream.readStringArray(cache_data, 3, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeShort(market, 1);
        if (code != null) {
            jceOutputStream.writeString(code, 2);
        }
        if (data != null) {
            jceOutputStream.writeArray(data, 3);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public BarDataJsonRsp() {
        this.market = 0;
        this.code = "";
        this.data = null;
    }

    public BarDataJsonRsp(short market, String code, String[] data) {
        this.market = market;
        this.code = code;
        this.data = data;
    }

    static {
        cache_data = new String[1];
        String empty = "";
        cache_data[0] = empty;
    }
}
