/*
 * LhbStkInfo wraps a nested StkBuySellInfo struct together with a double and an int, decoding them
 * from tags 0 to 2 and encoding them back under the same tags. The static StkBuySellInfo instance
 * is the template handed to readStruct for tag 0.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LhbStkInfo extends JceStruct {
    static StkBuySellInfo cache_stkBuySellInfo;
    public StkBuySellInfo stkBuySellInfo = null;
    public double dLastZTRatio = 0.0;
    public int iFirstZTime = 0;

    public LhbStkInfo() {
    }

    public LhbStkInfo(StkBuySellInfo stkBuySellInfo, double dLastZTRatio, int iFirstZTime) {
        this.stkBuySellInfo = stkBuySellInfo;
        this.dLastZTRatio = dLastZTRatio;
        this.iFirstZTime = iFirstZTime;
    }

    @Override
    public void readFrom(JceDecoder _jd) {
        _jd.beginRead();
        this.stkBuySellInfo = _jd.readStruct(cache_stkBuySellInfo, 0, false);
        // The current field value is passed as the fallback, so if tag 1 or 2 is missing a reused
        // instance keeps what an earlier readFrom left there, while a fresh one keeps 0.0 and 0.
        this.dLastZTRatio = _jd.readDouble(this.dLastZTRatio, 1, false);
        this.iFirstZTime = _jd.readInt(this.iFirstZTime, 2, false);
        this._jce_double_precision_ = _jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder _je) {
        _je.setDoublePrecision(this._jce_double_precision_);
        if (this.stkBuySellInfo != null) {
            _je.writeStruct(this.stkBuySellInfo, 0);
        }

        _je.writeDouble(this.dLastZTRatio, 1);
        _je.writeInt(this.iFirstZTime, 2);
        _je.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        cache_stkBuySellInfo = new StkBuySellInfo();
    }
}
