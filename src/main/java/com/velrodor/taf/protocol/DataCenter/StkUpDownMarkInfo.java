/*
 * Carries a trade date and a daily up/down flag as two strings at tags 0 and 1. readFrom and
 * writeTo use the same tag numbers.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股起飞标记信息结构
 */
public final class StkUpDownMarkInfo extends JceStruct {

    public String sTradeDate = ""; //日期
    public String sIsUpDown = "";  //当日是否起飞

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        // Both tags are read with the required flag false. The precision value returned by endRead
        // is kept so that writeTo can hand it back to the encoder.
        _is.beginRead();
        sTradeDate = _is.readString(0, false);
        sIsUpDown = _is.readString(1, false);
        _jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(_jce_double_precision_);
        if (null != sTradeDate) {
            _os.writeString(sTradeDate, 0);
        }
        if (null != sIsUpDown) {
            _os.writeString(sIsUpDown, 1);
        }
        _os.endWrite();
    }

    public StkUpDownMarkInfo() {
    }

    public StkUpDownMarkInfo(String sTradeDate, String sIsUpDown) {
        this.sTradeDate = sTradeDate;
        this.sIsUpDown = sIsUpDown;
    }
}
