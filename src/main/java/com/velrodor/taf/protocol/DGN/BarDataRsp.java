/*
 * Returns bar data for one security: market and code, a column schema, and a list of FBarData
 * entries, under tags 1 to 4. Both arrays are decoded through static one-element prototypes that
 * name their element types. writeTo leaves out code or either array when null. The schema uses the
 * same column description type as FPoolData in this package.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * K线数据响应
 */
public final class BarDataRsp extends JceStruct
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
     * 列信息描述
     */
    public FColumnDescription[] schemaInfo = null;

    /**
     * 数据
     */
    public FBarData[] vData = null;

    public BarDataRsp()
    {
    }

    public BarDataRsp(short market, String code, FColumnDescription[] schemaInfo, FBarData[] vData)
    {
        this.market = market;
        this.code = code;
        this.schemaInfo = schemaInfo;
        this.vData = vData;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {

    }

    @Override
    public void readFrom(JceDecoder _jd)
    {
        _jd.beginRead();

        // Tags start at 1 here, while BarDataReq starts at 0, so tag numbers cannot be copied
        // between the two types.
        market = _jd.readShort(market, 1, false);

        code = _jd.readString(2, false);

        schemaInfo = _jd.readArray(cache_schemaInfo, 3, false);

        vData = _jd.readArray(cache_vData, 4, false);

        _jce_double_precision_ = _jd.endRead();

    }

    /**
     * Static prototypes filled once in the block below and reused by every readFrom call for tags
     * 3 and 4.
     */
    static FColumnDescription[] cache_schemaInfo = new FColumnDescription[1];

    static FBarData[] cache_vData = new FBarData[1];

    static
    {
        FColumnDescription __jce_cache0 = new FColumnDescription();
        cache_schemaInfo[0] = __jce_cache0;
        FBarData __jce_cache1 = new FBarData();
        cache_vData[0] = __jce_cache1;
    }

    @Override
    public void writeTo(JceEncoder _je)
    {
        _je.setDoublePrecision(_jce_double_precision_);

        _je.writeShort(market, 1);

        if (null != code) {
            _je.writeString(code, 2);
        }

        if (null != schemaInfo) {
            _je.writeArray(schemaInfo, 3);
        }

        if (null != vData) {
            _je.writeArray(vData, 4);
        }

        _je.endWrite();

    }

}
