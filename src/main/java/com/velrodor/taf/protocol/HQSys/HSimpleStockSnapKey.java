/*
 * Key made of a short market number at tag 0 and a code string at tag 1, encoded like the other
 * JCE structs and also ordered through compareTo. The market comparison comes first, so keys of
 * one market sort together and the code decides only between keys with the same market.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceUtil;

public final class HSimpleStockSnapKey extends JceStruct implements Comparable<HSimpleStockSnapKey> {

    /**
     * 市场
     */
    public short shtMarket = 0;
    /**
     * 代码
     */
    public String sCode = "";


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 0, false);
        this.sCode = _is.readString(1, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        _os.writeShort(this.shtMarket, 0);
        if (null != this.sCode) {
            _os.writeString(this.sCode, 1);
        }
        _os.endWrite();
    }

    public HSimpleStockSnapKey() {
    }

    public HSimpleStockSnapKey(short shtMarket, String sCode) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }

    /**
     * Example: keys (1, "B") and (2, "A") return the market comparison result because the markets
     * differ, even though "A" comes before "B". Keys (1, "A") and (1, "B") tie on market, so the
     * code comparison is returned; equal market and code give 0.
     */
    @Override
    public int compareTo(HSimpleStockSnapKey o) {
        // both fields are compared first, then the first non-zero result wins
        int[] results = {JceUtil.compareShort(this.shtMarket, o.shtMarket),
                JceUtil.compareString(this.sCode, o.sCode)};
        for (int tempResult : results) {
            if (tempResult != 0) {
                return tempResult;
            }
        }

        return 0;
    }

}
