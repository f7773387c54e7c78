/*
 * Holds four ints, an iMarket value and three stock counts, encoded as tags 0 to 3. Every field is
 * a primitive, so writeTo writes all four tags with no null checks. readFrom reads them back in
 * the same order and keeps endRead's precision flag.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketStockStatistic extends JceStruct {
    public int iMarket = 0;
    public int iRiseStkCount = 0;
    public int iFallStkCount = 0;
    public int iStaticStkCount = 0;

    public FMarketStockStatistic() {
    }

    /**
     * No relation among the counts is checked, and any int values, including negatives, are stored
     * as given.
     */
    public FMarketStockStatistic(int iMarket, int iRiseStkCount, int iFallStkCount, int iStaticStkCount) {
        this.iMarket = iMarket;
        this.iRiseStkCount = iRiseStkCount;
        this.iFallStkCount = iFallStkCount;
        this.iStaticStkCount = iStaticStkCount;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.iMarket = _os.readInt(this.iMarket, 0, false);
        this.iRiseStkCount = _os.readInt(this.iRiseStkCount, 1, false);
        this.iFallStkCount = _os.readInt(this.iFallStkCount, 2, false);
        this.iStaticStkCount = _os.readInt(this.iStaticStkCount, 3, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // The precision flag is set even though this struct writes no doubles, following the same
        // sequence as the other structs: setDoublePrecision, the writes, then endWrite.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iMarket, 0);
        _os.writeInt(this.iRiseStkCount, 1);
        _os.writeInt(this.iFallStkCount, 2);
        _os.writeInt(this.iStaticStkCount, 3);
        _os.endWrite();
    }
}
