/*
 * Carries a stock selection request: condition text, trading day, requested fields, paging by
 * offset and limit, and a sort field with direction, under tags 0 to 6. Every field is optional on
 * read. writeTo leaves out the three strings when null but always writes the numbers and the flag.
 */
package com.velrodor.taf.protocol.DG;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 选股请求
 */
public final class SearchReq extends JceStruct
{

    /**
     * 选股条件
     */
    public String options = "";

    /**
     * 交易日
     */
    public int tradeDate = 0;

    /**
     * 返回字段
     */
    public String fields = "";

    /**
     * 偏移
     */
    public int offset = 0;

    /**
     * 最大返回条数
     */
    public int limit = -1;

    /**
     * 排序字段
     */
    public String sortField = "";

    /**
     * 是否降序
     */
    public boolean sortDesc = true;

    public SearchReq()
    {
    }

    /**
     * Stores the arguments as given; any null string passed here is omitted later by writeTo.
     */
    public SearchReq(String options, int tradeDate, String fields, int offset, int limit, String sortField, boolean sortDesc)
    {
        this.options = options;
        this.tradeDate = tradeDate;
        this.fields = fields;
        this.offset = offset;
        this.limit = limit;
        this.sortField = sortField;
        this.sortDesc = sortDesc;
    }

    @Override
    public void display(StringBuilder sb, int level)
    {

    }

    @Override
    public void readFrom(JceDecoder _jd)
    {
        _jd.beginRead();

        options = _jd.readString(0, false);

        // Each primitive read passes the field's current value along with its tag, so on a fresh
        // instance limit starts from -1 and sortDesc from true.
        tradeDate = _jd.readInt(tradeDate, 1, false);

        fields = _jd.readString(2, false);

        offset = _jd.readInt(offset, 3, false);

        limit = _jd.readInt(limit, 4, false);

        sortField = _jd.readString(5, false);

        sortDesc = _jd.readBoolean(sortDesc, 6, false);

        // The value endRead returns is kept so writeTo can pass it back to the encoder first.
        _jce_double_precision_ = _jd.endRead();

    }

    @Override
    public void writeTo(JceEncoder _je)
    {
        _je.setDoublePrecision(_jce_double_precision_);

        if (null != options) {
            _je.writeString(options, 0);
        }

        _je.writeInt(tradeDate, 1);

        if (null != fields) {
            _je.writeString(fields, 2);
        }

        _je.writeInt(offset, 3);

        _je.writeInt(limit, 4);

        if (null != sortField) {
            _je.writeString(sortField, 5);
        }

        _je.writeBoolean(sortDesc, 6);

        _je.endWrite();

    }

}
