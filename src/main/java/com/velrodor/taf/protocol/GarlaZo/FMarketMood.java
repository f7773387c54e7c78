/*
 * Pairs a double score with a text title and moves them through the tagged encoding as tags 0 and
 * 1. FMarketMoodRisk keeps these in a map keyed by Integer.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketMood extends JceStruct {
    public double dMoodValue = 0.0;
    public String sMoodTitle = "";

    public FMarketMood() {
    }

    public FMarketMood(double dMoodValue, String sMoodTitle) {
        this.dMoodValue = dMoodValue;
        this.sMoodTitle = sMoodTitle;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceDecoder _os) {
        _os.beginRead();
        this.dMoodValue = _os.readDouble(this.dMoodValue, 0, false);
        // Unlike readDouble, readString is given no current value, so the title is replaced by
        // whatever the decoder returns for tag 1.
        this.sMoodTitle = _os.readString(1, false);
        this._jce_double_precision_ = _os.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.dMoodValue, 0);
        // A null title leaves tag 1 out of the output instead of writing an empty string.
        if (this.sMoodTitle != null) {
            _os.writeString(this.sMoodTitle, 1);
        }
        _os.endWrite();
    }
}
