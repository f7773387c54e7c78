/*
 * Holds one trading day of data for many stocks: a column schema and one row per stock, encoded
 * under tags 0 to 2. Decoding nests into FColumnDescription and FRowData through readArray, each
 * given a static one-element prototype array. Encoding writes the day first and leaves out either
 * array when it is null, so a pool with no schema still carries its date.
 */
package com.velrodor.taf.protocol.DGN;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 单日全股票特征数数据
 */
public final class FPoolData extends JceStruct
{

    /**
     * 交易日
     */
    public int tradeDate = 0;

    /**
     * 列信息描述
     */
    public FColumnDescription[] schemaInfo = null;

    /**
     * 数据,按股票排列
     */
    public FRowData[] vStock = null;

    public FPoolData()
    {
    }

    public FPoolData(int tradeDate, FColumnDescription[] schemaInfo, FRowData[] vStock)
    {
        this.tradeDate = tradeDate;
        this.schemaInfo = schemaInfo;
        this.vStock = vStock;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {

    }

    @Override
    public void readFrom(JceDecoder _jd)
    {
        _jd.beginRead();

        tradeDate = _jd.readInt(tradeDate, 0, false);

        schemaInfo = _jd.readArray(cache_schemaInfo, 1, false);

        vStock = _jd.readArray(cache_vStock, 2, false);

        _jce_double_precision_ = _jd.endRead();

    }

    /**
     * Shared by every decode of this class; its single element, set in the static block below,
     * shows readArray which type to build for tag 1.
     */
    static FColumnDescription[] cache_schemaInfo = new FColumnDescription[1];

    static FRowData[] cache_vStock = new FRowData[1];

    static
    {
        FColumnDescription __jce_cache0 = new FColumnDescription();
        cache_schemaInfo[0] = __jce_cache0;
        FRowData __jce_cache1 = new FRowData();
        cache_vStock[0] = __jce_cache1;
    }

    @Override
    public void writeTo(JceEncoder _je)
    {
        _je.setDoublePrecision(_jce_double_precision_);

        _je.writeInt(tradeDate, 0);

        if (null != schemaInfo) {
            _je.writeArray(schemaInfo, 1);
        }

        if (null != vStock) {
            _je.writeArray(vStock, 2);
        }

        _je.endWrite();

    }

}
