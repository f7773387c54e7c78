package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 股票池个股
 *
 */
public final class StkInfo extends JceStruct {

    // 交易代码： (显示名称：MarketType)
    //   HKEX = 1; --港股代码类型
    //   SSHA = 2; --上证A股
    //   SZSA = 3; --深证A股
    //   DCE = 4; --大连商品交易所
    //   DCEO= 5; --大连商品交易所期权
    //   CZCE = 6; --郑州
    //   SHFE = 7; --上期所
    //   CFFEX= 8; -- 中金所
    //   CFESO= 9; --中金所期权
    //   US = 10; --美股
    //   EU= 11; --欧股
    //   JP = 12; --日本
    //   NII=13; XGT
    public short shtMarket = 0;
    //个股代码 如：600830
    public String code = "";

    public StkInfo() {

    }

    public StkInfo(short shtMarket, String code) {
        this.shtMarket = shtMarket;
        this.code = code;
    }

    /**
     * Tags start at 1, with shtMarket at 1 and code at 2; StkSimpInfo uses tag 0 for its market,
     * so the two are not wire-compatible.
     */
    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeShort(shtMarket, 1);
        if (null != code) {
            _os.writeString(code, 2);
        }
        _os.endWrite();
    }

    /**
     * Both tags are optional. When tag 1 is absent, shtMarket keeps its current value.
     */
    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        this.shtMarket = _is.readShort(this.shtMarket, 1, false);
        this.code = _is.readString(2, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }
}
