/*
 * Request for backtest stocks: condition items, a result limit, an optional sort indicator and
 * direction, the indicators whose values should be returned, and a start and end date. They are
 * encoded under tags 1 to 7 in field order.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  获取股票代码列表回测请求
 */
public final class GetStock4BackTestReq extends JceStruct {

    /**
     *  条件树
     */
    public ConditionItem[] vCondition = null;

    /**
     *  最大返回股票个数，默认返回5个
     */
    public int iMaxStock = 5;

    /**
     *  排序指标，为空不排序
     */
    public String sSortByFactor = "";

    /**
     *  是否降序，排序指标存在，生效
     */
    public boolean bDesc = true;

    /**
     *  需要返回的指标列表
     */
    public String[] vNeedValueFactor = null;

    /**
     *  需要取值的开始日期
     */
    public int iStartDate = 0;

    /**
     *  需要取值的结束日期
     */
    public int iEndDate = 0;

    public GetStock4BackTestReq() {
    }

    /**
     * Every argument is stored as given, so passing null for the string or either array drops that
     * tag on write.
     */
    public GetStock4BackTestReq(ConditionItem[] vCondition, int iMaxStock, String sSortByFactor, boolean bDesc, String[] vNeedValueFactor, int iStartDate, int iEndDate) {
        this.vCondition = vCondition;
        this.iMaxStock = iMaxStock;
        this.sSortByFactor = sSortByFactor;
        this.bDesc = bDesc;
        this.vNeedValueFactor = vNeedValueFactor;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // Only the two arrays and the sort string can be omitted. In a default instance both
        // arrays are null, so the output holds tags 2, 3, 4, 6 and 7 with the values 5, an empty
        // string, true, 0 and 0.
        if (vCondition != null) {
            encoder.writeArray(vCondition, 1);
        }
        encoder.writeInt(iMaxStock, 2);
        if (sSortByFactor != null) {
            encoder.writeString(sSortByFactor, 3);
        }
        encoder.writeBoolean(bDesc, 4);
        if (vNeedValueFactor != null) {
            encoder.writeArray(vNeedValueFactor, 5);
        }
        // The dates are plain ints with no range check, so a start after the end is written as it
        // is.
        encoder.writeInt(iStartDate, 6);
        encoder.writeInt(iEndDate, 7);
        encoder.endWrite();
    }

    @Override
    public void display(StringBuilder stringBuilder, int showTabCount) {
    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        vCondition = decoder.readArray(cache_vCondition, 1, false);
        iMaxStock = decoder.readInt(iMaxStock, 2, false);
        sSortByFactor = decoder.readString(3, false);
        bDesc = decoder.readBoolean(bDesc, 4, false);
        // Tag 5 is read with readStringArray rather than readArray, to match its String[] type.
        // The static cache_vNeedValueFactor supplies one string element as the sample.
        vNeedValueFactor = decoder.readStringArray(cache_vNeedValueFactor, 5, false);
        iStartDate = decoder.readInt(iStartDate, 6, false);
        iEndDate = decoder.readInt(iEndDate, 7, false);
        _jce_double_precision_ = decoder.endRead();
    }
    static ConditionItem[] cache_vCondition;
    static String[] cache_vNeedValueFactor;
    static {
        cache_vCondition = new ConditionItem[1];
        cache_vCondition[0] = new ConditionItem();
        cache_vNeedValueFactor = new String[1];
        cache_vNeedValueFactor[0] = "";
    }
}
