/*
 * Holds a risk score with a title and a message, as a double at tag 0 and strings at tags 1 and 2.
 * FMarketMoodRisk embeds one of these at its tag 2.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketRisk extends JceStruct {
    public double dRiskValue = 0.0;
    public String sRiskTitle = "";
    public String sHitMsg = "";

    public FMarketRisk() {
    }

    public FMarketRisk(double dRiskValue, String sRiskTitle, String sHitMsg) {
        this.dRiskValue = dRiskValue;
        this.sRiskTitle = sRiskTitle;
        this.sHitMsg = sHitMsg;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.dRiskValue = _os.readDouble(this.dRiskValue, 0, false);
        // Both strings are replaced outright by readString's result because, unlike readDouble, it
        // is given no current value.
        this.sRiskTitle = _os.readString(1, false);
        this.sHitMsg = _os.readString(2, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.dRiskValue, 0);
        // Each string is checked for null separately, so tag 1 or tag 2 can be absent on its own.
        if (this.sRiskTitle != null) {
            _os.writeString(this.sRiskTitle, 1);
        }
        if (this.sHitMsg != null) {
            _os.writeString(this.sHitMsg, 2);
        }
        _os.endWrite();
    }
}
