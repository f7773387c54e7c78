/*
 * Holds a short stock record (market, code, name and percentage change) and encodes it under JCE
 * tags 0 to 3. The tag layout matches SStocksInfo, except that the change travels as a double
 * rather than a float. writeTo skips null strings and always writes the int and the double, and
 * readFrom restores the same tags in order.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * StkInfo的简易版
 * 
 */
 public final class StkSimpInfo extends JceStruct {
   
    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    // 涨跌幅 区间： [-100, 100] 除以一百后的数据 计算方式: 涨跌幅=小数点左移2位的数据（区间：[-100%,100%]）
    public double dZdf = 0 ;

    public StkSimpInfo() {

    }

    /**
     * Arguments are stored as given, and dZdf is not rescaled here.
     */
    public StkSimpInfo(int iMarket, String sCode, String sName, double dZdf) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dZdf = dZdf;
    }

    @Override
    public void writeTo(JceEncoder _os) {
        // This struct has one double, dZdf, so the precision kept from the last readFrom decides
        // how tag 3 is encoded.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeInt(iMarket, 0);
        if (!(null == sCode)) {
            _os.writeString(sCode, 1);
        }
        if (!(null == sName)) {
            _os.writeString(sName, 2);
        }
        _os.writeDouble(dZdf, 3);
        _os.endWrite();
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.iMarket = _is.readInt(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        // dZdf is taken exactly as decoded, and no scaling is applied to it here on read or on
        // write.
        this.dZdf = _is.readDouble(this.dZdf, 3, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }


}
