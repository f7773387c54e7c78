/*
 * LhmmStkInfo combines two nested structs, StkInfo at tag 0 and BaseFieldCommData at tag 3, with
 * six doubles at tags 1, 2 and 4 to 7, and maps them to and from the JCE tagged format. readFrom
 * decodes the tags in ascending order and writeTo emits them in the same order, skipping only null
 * struct fields. The two static instances are the templates handed to readStruct.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LhmmStkInfo extends JceStruct {
    static StkInfo cache_stkInfo;
    static BaseFieldCommData cache_baseFieldCommData;
    public StkInfo stkInfo = null;
    public double dTwoLinksProb = 0.0;
    public double dThreeLinksProb = 0.0;
    public BaseFieldCommData baseFieldCommData = null;
    /**
     * dNetBuyAmount is stored as received; nothing in this class derives it from dBuyAmount and
     * dSellAmount or checks that they agree.
     */
    public double dNetBuyAmount = 0.0;
    public double dBuyAmount = 0.0;
    public double dSellAmount = 0.0;
    public double dTradeAmount = 0.0;

    public LhmmStkInfo() {
    }

    public LhmmStkInfo(StkInfo stkInfo, double dTwoLinksProb, double dThreeLinksProb, BaseFieldCommData baseFieldCommData, double dNetBuyAmount, double dBuyAmount, double dSellAmount, double dTradeAmount) {
        this.stkInfo = stkInfo;
        this.dTwoLinksProb = dTwoLinksProb;
        this.dThreeLinksProb = dThreeLinksProb;
        this.baseFieldCommData = baseFieldCommData;
        this.dNetBuyAmount = dNetBuyAmount;
        this.dBuyAmount = dBuyAmount;
        this.dSellAmount = dSellAmount;
        this.dTradeAmount = dTradeAmount;
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.stkInfo = _jd.readStruct(cache_stkInfo, 0, false);
        this.dTwoLinksProb = _jd.readDouble(this.dTwoLinksProb, 1, false);
        this.dThreeLinksProb = _jd.readDouble(this.dThreeLinksProb, 2, false);
        this.baseFieldCommData = _jd.readStruct(cache_baseFieldCommData, 3, false);
        this.dNetBuyAmount = _jd.readDouble(this.dNetBuyAmount, 4, false);
        this.dBuyAmount = _jd.readDouble(this.dBuyAmount, 5, false);
        this.dSellAmount = _jd.readDouble(this.dSellAmount, 6, false);
        this.dTradeAmount = _jd.readDouble(this.dTradeAmount, 7, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.stkInfo != null) {
            _je.writeStruct(this.stkInfo, 0);
        }

        // Doubles are written even when zero, so an instance with dTwoLinksProb of 0.0 still sends
        // tag 1 and a reader overwrites its own value with 0.0.
        _je.writeDouble(this.dTwoLinksProb, 1);
        _je.writeDouble(this.dThreeLinksProb, 2);
        // Only a null struct drops its tag, so tag 3 is absent whenever baseFieldCommData was
        // never set.
        if (this.baseFieldCommData != null) {
            _je.writeStruct(this.baseFieldCommData, 3);
        }

        _je.writeDouble(this.dNetBuyAmount, 4);
        _je.writeDouble(this.dBuyAmount, 5);
        _je.writeDouble(this.dSellAmount, 6);
        _je.writeDouble(this.dTradeAmount, 7);
        _je.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stkInfo = new StkInfo();
        cache_baseFieldCommData = new BaseFieldCommData();
    }
}
