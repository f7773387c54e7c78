/*
 * Asks for bar data of one security, identified by market and code, with option and field strings
 * under tags 0 to 3. Nothing is required on read. On write the market is always sent and each null
 * string is left out, so tags 1 to 3 appear only when set.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * K线数据请求
 */
public final class BarDataReq extends JceStruct
{

    /**
     * 交易所标志
     */
    public short market = 0;

    /**
     * 股票代码
     */
    public String code = "";

    /**
     * 查询条件参数
     */
    public String options = "";

    /**
     * 返回字段
     */
    public String fields = "";

    public BarDataReq()
    {
    }

    public BarDataReq(short market, String code, String options, String fields)
    {
        this.market = market;
        this.code = code;
        this.options = options;
        this.fields = fields;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {

    }

    @Override
    public void readFrom(JceDecoder _jd)
    {
        _jd.beginRead();

        market = _jd.readShort(market, 0, false);

        code = _jd.readString(1, false);

        options = _jd.readString(2, false);

        fields = _jd.readString(3, false);

        _jce_double_precision_ = _jd.endRead();

    }

    @Override
    public void writeTo(JceEncoder _je)
    {
        _je.setDoublePrecision(_jce_double_precision_);

        // market is a primitive and always has a value, so it needs no null guard, unlike the
        // three strings below.
        _je.writeShort(market, 0);

        if (null != code) {
            _je.writeString(code, 1);
        }

        if (null != options) {
            _je.writeString(options, 2);
        }

        if (null != fields) {
            _je.writeString(fields, 3);
        }

        _je.endWrite();

    }

}
