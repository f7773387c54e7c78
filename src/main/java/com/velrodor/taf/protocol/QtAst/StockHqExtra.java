/*
 * Pairs a stock, given by a short market number at tag 0 and a code at tag 1, with a double heat
 * value at tag 2. StockHqExtraRsp returns an array of these.
 */
package com.velrodor.taf.protocol.QtAst;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

final public class StockHqExtra extends JceStruct {

    public short shtMarket = 0;
    public String sCode = "";
    // 热度值
    public double heatIndex = 0;

    public StockHqExtra() {
    }

    public StockHqExtra(short shtMarket, String sCode, double heatIndex) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.heatIndex = heatIndex;
    }

    @Override
    public void readFrom(JceDecoder jg) {
        jg.beginRead();
        this.shtMarket = jg.read(this.shtMarket, 0, false);
        this.sCode = jg.readString(1, false);
        this.heatIndex = jg.read(this.heatIndex, 2, false);
        this._jce_double_precision_ = jg.endRead();
    }

    @Override
    public void writeTo(JceEncoder jg) {
        // Restores the decoded precision before writing, then always writes market and heatIndex.
        // Only a null sCode is skipped.
        jg.setDoublePrecision(this._jce_double_precision_);
        jg.write(this.shtMarket, 0);
        if (null != this.sCode) {
            jg.write(this.sCode, 1);
        }
        jg.write(this.heatIndex, 2);
        jg.endWrite();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
