/*
 * Response holding a market at tag 0 and a code at tag 1, followed by an array of JuniuBarData at
 * tag 2. readFrom decodes all three as optional, using a static one-element array as the template
 * for the bars. writeTo leaves out the code or the array when either is null.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class JuniuKBarRsp extends JceStruct {
    /**
     * Holds a single default JuniuBarData built in the static block. readArray takes it as the
     * element sample for tag 2.
     */
    static JuniuBarData[] cache_vBar;
    public String sCode;
    public short shtMarket;
    public JuniuBarData[] vBar;

    static {
        JuniuBarData[] bars = new JuniuBarData[1];
        cache_vBar = bars;
        bars[0] = new JuniuBarData();
    }

    public JuniuKBarRsp() {
        this.shtMarket = (short) 0;
        this.sCode = "";
        this.vBar = null;
    }

    public JuniuKBarRsp(short shtMarket, String sCode, JuniuBarData[] vBar) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.vBar = vBar;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        JuniuBarData[] cache = cache_vBar;
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        // The bars are read last, after market and code, the same order in which writeTo writes
        // tags 0, 1 and 2.
        this.vBar = jceDecoder.readArray(cache, 2, false);
        _jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(_jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        String sCode = this.sCode;
        if (sCode != null) {
            jceEncoder.writeString(sCode, 1);
        }
        JuniuBarData[] vBar = this.vBar;
        if (vBar != null) {
            jceEncoder.writeArray(vBar, 2);
        }
        jceEncoder.endWrite();
    }
}
