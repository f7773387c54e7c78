/*
 * Identifies one constituent stock of an index by market number and stock code, encoded as tag 1
 * (short) and tag 2 (string).
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 指数成份股信息
 */
public final class IndexStockInfo extends JceStruct {
    public short shtMarket = 0;// 市场代码
    public String sCode = "";// 个股代码

    public IndexStockInfo() {
    }

    public IndexStockInfo(short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();
        shtMarket = jd.readShort(shtMarket, 1, false);
        sCode = jd.readString(2, false);
        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder je) {
        je.setDoublePrecision(_jce_double_precision_);
        je.writeShort(shtMarket, 1);
        // A null code is left out of the output, while the market short is always written, even
        // when it is 0.
        if (null != sCode) {
            je.writeString(sCode, 2);
        }
        je.endWrite();
    }
}
