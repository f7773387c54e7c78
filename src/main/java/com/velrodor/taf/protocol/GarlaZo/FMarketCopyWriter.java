/*
 * Flat record of one date at tag 0, a double at tag 1 and six strings at tags 2 to 7. The int and
 * the double are always written, and each string only when it is non-null. readFrom reads the same
 * tags in ascending order, so a new field needs the next free tag, 8, in both methods.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FMarketCopyWriter extends JceStruct {
    public int nDate = 0;
    public double dMarketHot = 0.0;
    public String sLevel = "";
    public String sTrend = "";
    public String sFund = "";
    public String sMakeMoney = "";
    public String sShortTerm = "";
    public String sPositionRate = "";

    public FMarketCopyWriter() {
    }

    public FMarketCopyWriter(int nDate, double dMarketHot, String sLevel, String sTrend, String sFund, String sMakeMoney, String sShortTerm, String sPositionRate) {
        this.nDate = nDate;
        this.dMarketHot = dMarketHot;
        this.sLevel = sLevel;
        this.sTrend = sTrend;
        this.sFund = sFund;
        this.sMakeMoney = sMakeMoney;
        this.sShortTerm = sShortTerm;
        this.sPositionRate = sPositionRate;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.nDate = _is.readInt(this.nDate, 0, false);
        this.dMarketHot = _is.readDouble(this.dMarketHot, 1, false);
        // Unlike the int and double reads above, readString gets no current value, only the tag
        // and the false optional flag.
        this.sLevel = _is.readString(2, false);
        this.sTrend = _is.readString(3, false);
        this.sFund = _is.readString(4, false);
        this.sMakeMoney = _is.readString(5, false);
        this.sShortTerm = _is.readString(6, false);
        this.sPositionRate = _is.readString(7, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Precision is set before anything is written, so the setting captured on the last decode
        // is already in place when the double at tag 1 goes out.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.nDate, 0);
        _os.writeDouble(this.dMarketHot, 1);
        // A null string leaves its tag out of the output entirely; the fields default to empty
        // strings, and those are written.
        if (null != this.sLevel) {
            _os.writeString(this.sLevel, 2);
        }
        if (null != this.sTrend) {
            _os.writeString(this.sTrend, 3);
        }
        if (null != this.sFund) {
            _os.writeString(this.sFund, 4);
        }
        if (null != this.sMakeMoney) {
            _os.writeString(this.sMakeMoney, 5);
        }
        if (null != this.sShortTerm) {
            _os.writeString(this.sShortTerm, 6);
        }
        if (null != this.sPositionRate) {
            _os.writeString(this.sPositionRate, 7);
        }
        _os.endWrite();
    }
}
