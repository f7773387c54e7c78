/*
 * Holds one stock's market, code, name and rise as a nested JCE struct under tags 0 to 3, and
 * serves as the element type of SBlockChange's leading-stock array. writeTo skips a null code or
 * name and always writes the int and the float. readFrom reads the same tags back in order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SStocksInfo extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    // 涨幅
    public float fRise = 0;

    /**
     * A no-argument constructor is required because SBlockChange builds its decode sample from it.
     */
    public SStocksInfo() {

    }

    public SStocksInfo(int iMarket, String sCode, String sName, float fRise) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.fRise = fRise;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(iMarket, 0);
        // A null code or name omits tag 1 or 2, while an empty string is still written.
        if (!(null == sCode)) {
            _os.writeString(sCode, 1);
        }
        if (!(null == sName)) {
            _os.writeString(sName, 2);
        }
        _os.writeFloat(fRise, 3);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Numeric reads fall back to the current field value and the string reads take none, so a
        // reused instance keeps its old iMarket and fRise for absent tags.
        this.iMarket = _is.readInt(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fRise = _is.readFloat(this.fRise, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


}
