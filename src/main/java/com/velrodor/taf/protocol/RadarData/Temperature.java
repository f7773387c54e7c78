/*
 * Holds one record of nine fields (a market number, a code string, an update time, and two groups
 * of one double plus two longs) and converts it to and from the tagged binary form handled by
 * JceEncoder and JceDecoder. writeTo emits each field under a fixed tag from 0 to 8, and readFrom
 * reads the same tags back, so both methods must give each field the same tag.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Temperature extends JceStruct {
    public int iMarket;
    public String sCode;
    public int iUpdateTime;
    public double dblStrength;
    public long lStrengthBuy;
    public long lStrengthSell;
    public double dblLatent;
    public long lLatentBuy;
    public long lLatentSell;

    /**
     * Every field starts at zero or an empty string, so a fresh instance writes all nine tags,
     * sCode included.
     */
    public Temperature() {
        this.iMarket = 0;
        this.sCode = "";
        this.iUpdateTime = 0;
        this.dblStrength = 0.0D;
        this.lStrengthBuy = 0L;
        this.lStrengthSell = 0L;
        this.dblLatent = 0.0D;
        this.lLatentBuy = 0L;
        this.lLatentSell = 0L;
    }

    public Temperature(int iMarket, String sCode, int iUpdateTime, double dblStrength, long lStrengthBuy, long lStrengthSell, double dblLatent, long lLatentBuy, long lLatentSell) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iUpdateTime = iUpdateTime;
        this.dblStrength = dblStrength;
        this.lStrengthBuy = lStrengthBuy;
        this.lStrengthSell = lStrengthSell;
        this.dblLatent = dblLatent;
        this.lLatentBuy = lLatentBuy;
        this.lLatentSell = lLatentSell;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // Doubles are written with the precision recorded by the last readFrom, or with whatever
        // the inherited field holds if this object was never decoded.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iMarket, 0);
        // A null sCode leaves tag 1 out of the output; the numeric fields have no such case and
        // are always written.
        if (this.sCode != null) {
            _os.writeString(this.sCode, 1);
        }

        _os.writeInt(this.iUpdateTime, 2);
        _os.writeDouble(this.dblStrength, 3);
        _os.writeLong(this.lStrengthBuy, 4);
        _os.writeLong(this.lStrengthSell, 5);
        _os.writeDouble(this.dblLatent, 6);
        _os.writeLong(this.lLatentBuy, 7);
        _os.writeLong(this.lLatentSell, 8);
        _os.endWrite();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iMarket = _is.readInt(this.iMarket, 0, false);
        // Unlike the numeric reads, the string read passes no current value, so sCode is always
        // replaced by whatever readString returns.
        this.sCode = _is.readString(1, false);
        this.iUpdateTime = _is.readInt(this.iUpdateTime, 2, false);
        this.dblStrength = _is.readDouble(this.dblStrength, 3, false);
        this.lStrengthBuy = _is.readLong(this.lStrengthBuy, 4, false);
        this.lStrengthSell = _is.readLong(this.lStrengthSell, 5, false);
        this.dblLatent = _is.readDouble(this.dblLatent, 6, false);
        this.lLatentBuy = _is.readLong(this.lLatentBuy, 7, false);
        this.lLatentSell = _is.readLong(this.lLatentSell, 8, false);
        // The value endRead returns becomes the precision that the next writeTo hands to the
        // encoder.
        this._jce_double_precision_ = _is.endRead();
    }
}
