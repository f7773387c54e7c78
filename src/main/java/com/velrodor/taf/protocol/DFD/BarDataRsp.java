/*
 * Response holding a market, a code and two struct arrays: column descriptions on tag 3 and bar
 * rows on tag 4. readFrom decodes each array through readArray, passing a one-element static
 * array. writeTo writes an array only when it is non-null. The schema array and the row array are
 * set independently, so nothing in this class checks that their lengths or column layouts agree.
 */
package com.velrodor.taf.protocol.DFD;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class BarDataRsp extends JceStruct {

    public short market;
    public String code;
    public FColumnDescription schemaInfo[];
    public FBarData vData[];

    /**
     * Both cache arrays are built once in the static block, each holding a single
     * default-constructed element. Every instance's readFrom call shares them.
     */
    static FColumnDescription[] cache_schemaInfo;
    static FBarData[] cache_vData;

    @Override
    public void readFrom(JceDecoder jceInputStream) {
        jceInputStream.beginRead();
        market = jceInputStream.readShort(market, 1, false);
        code = jceInputStream.readString(2, false);
        schemaInfo = jceInputStream.readArray(cache_schemaInfo, 3, false);
        vData = jceInputStream.readArray(cache_vData, 4, false);
        _jce_double_precision_ = jceInputStream.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceOutputStream) {
        jceOutputStream.setDoublePrecision(_jce_double_precision_);
        jceOutputStream.writeShort(market, 1);
        if (code != null) {
            jceOutputStream.writeString(code, 2);
        }
        if (schemaInfo != null) {
            jceOutputStream.writeArray(schemaInfo, 3);
        }
        if (vData != null) {
            jceOutputStream.writeArray(vData, 4);
        }
        jceOutputStream.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    public BarDataRsp() {
        this.market = 0;
        this.code = "";
        this.schemaInfo = null;
        this.vData = null;
    }

    public BarDataRsp(short market, String code, FColumnDescription[] schemaInfo, FBarData[] vData) {
        this.market = market;
        this.code = code;
        this.schemaInfo = schemaInfo;
        this.vData = vData;
    }

    static {
        cache_schemaInfo = new FColumnDescription[1];
        FColumnDescription description = new FColumnDescription();
        cache_schemaInfo[0] = description;
        cache_vData = new FBarData[1];
        FBarData barData = new FBarData();
        cache_vData[0] = barData;
    }
}
