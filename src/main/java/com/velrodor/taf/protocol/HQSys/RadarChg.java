/*
 * Carries one record keyed by iStockID and iTime, with the int fields eType, eStarsLevel and
 * eChgFlag, two long strengths and two double prices, and encodes or decodes it under tags 1 to 9.
 * readFrom and writeTo list the same fields under the same tags in ascending order, so each must
 * change together with the other. Every field is a primitive, so writeTo emits all nine tags with
 * no null checks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarChg extends JceStruct {
    public int iStockID = 0;
    public int iTime = 0;
    static int cache_eType;
    public int eType = 0;
    static int cache_eStarsLevel;
    public int eStarsLevel = 0;
    public long lStrengthBuy = 0L;
    public long lStrengthSell = 0L;
    static int cache_eChgFlag;
    public int eChgFlag = 0;
    public double dNowPrice = 0.0;
    public double dPrevPrice = 0.0;

    public RadarChg() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        // The precision returned by endRead below is kept on the instance. writeTo restores it
        // with setDoublePrecision before the two doubles at tags 8 and 9 are written.
        _is.beginRead();
        this.iStockID = _is.readInt(this.iStockID, 1, false);
        this.iTime = _is.readInt(this.iTime, 2, false);
        this.eType = _is.readInt(this.eType, 3, false);
        this.eStarsLevel = _is.readInt(this.eStarsLevel, 4, false);
        this.lStrengthBuy = _is.readLong(this.lStrengthBuy, 5, false);
        this.lStrengthSell = _is.readLong(this.lStrengthSell, 6, false);
        this.eChgFlag = _is.readInt(this.eChgFlag, 7, false);
        this.dNowPrice = _is.readDouble(this.dNowPrice, 8, false);
        this.dPrevPrice = _is.readDouble(this.dPrevPrice, 9, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iStockID, 1);
        _os.writeInt(this.iTime, 2);
        _os.writeInt(this.eType, 3);
        _os.writeInt(this.eStarsLevel, 4);
        _os.writeLong(this.lStrengthBuy, 5);
        _os.writeLong(this.lStrengthSell, 6);
        _os.writeInt(this.eChgFlag, 7);
        _os.writeDouble(this.dNowPrice, 8);
        _os.writeDouble(this.dPrevPrice, 9);
        _os.endWrite();
    }

    /**
     * Copies the nine values as given, with no range checks, and stores eType and the other int
     * codes as plain ints.
     */
    public RadarChg(int iStockID, int iTime, int eType, int eStarsLevel, long lStrengthBuy, long lStrengthSell, int eChgFlag, double dNowPrice, double dPrevPrice) {
        this.iStockID = iStockID;
        this.iTime = iTime;
        this.eType = eType;
        this.eStarsLevel = eStarsLevel;
        this.lStrengthBuy = lStrengthBuy;
        this.lStrengthSell = lStrengthSell;
        this.eChgFlag = eChgFlag;
        this.dNowPrice = dNowPrice;
        this.dPrevPrice = dPrevPrice;
    }

}
