/*
 * Carries one record keyed by iStockID and iTime, with a double strength, eStarsLevel, two long
 * strengths, eChgFlag and two double prices, moved through the JCE encoder and decoder under tags
 * 1 to 9. Its tag layout matches RadarChg field for field except tag 3, which holds the double
 * dblStrength here and the int eType there. readFrom and writeTo share one tag list. Every field
 * is primitive, so all nine tags are written each time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RadarQt extends JceStruct {
    public int iStockID = 0;
    public int iTime = 0;
    public double dblStrength = 0.0;
    static int cache_eStarsLevel;
    public int eStarsLevel = 0;
    public long lStrengthBuy = 0L;
    public long lStrengthSell = 0L;
    static int cache_eChgFlag;
    public int eChgFlag = 0;
    public double dNowPrice = 0.0;
    public double dPrevPrice = 0.0;

    public RadarQt() {
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iStockID = _is.readInt(this.iStockID, 1, false);
        this.iTime = _is.readInt(this.iTime, 2, false);
        this.dblStrength = _is.readDouble(this.dblStrength, 3, false);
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
        // Setting the precision first puts it in force for all three doubles, at tags 3, 8 and 9.
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeInt(this.iStockID, 1);
        _os.writeInt(this.iTime, 2);
        _os.writeDouble(this.dblStrength, 3);
        _os.writeInt(this.eStarsLevel, 4);
        _os.writeLong(this.lStrengthBuy, 5);
        _os.writeLong(this.lStrengthSell, 6);
        _os.writeInt(this.eChgFlag, 7);
        _os.writeDouble(this.dNowPrice, 8);
        _os.writeDouble(this.dPrevPrice, 9);
        _os.endWrite();
    }

    /**
     * Assigns the nine arguments in tag order without validation.
     */
    public RadarQt(int iStockID, int iTime, double dblStrength, int eStarsLevel, long lStrengthBuy, long lStrengthSell, int eChgFlag, double dNowPrice, double dPrevPrice) {
        this.iStockID = iStockID;
        this.iTime = iTime;
        this.dblStrength = dblStrength;
        this.eStarsLevel = eStarsLevel;
        this.lStrengthBuy = lStrengthBuy;
        this.lStrengthSell = lStrengthSell;
        this.eChgFlag = eChgFlag;
        this.dNowPrice = dNowPrice;
        this.dPrevPrice = dPrevPrice;
    }

}
