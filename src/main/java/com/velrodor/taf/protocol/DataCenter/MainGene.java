/*
 * Holds six values of one record, four ints, a string and a float, under tags 0 to 5. readFrom
 * reads them in tag order between beginRead and endRead, giving each numeric read the field's
 * current value, and stores the precision flag from endRead. writeTo restores that flag and writes
 * the same tags in the same order. Only the string is ever skipped, when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MainGene extends JceStruct {
    /** 近一年上榜次数 */
    public int iDtlCount1y = 0;
    /** 最近上榜日期 */
    public String sNearDtlDate = "";
    /** 最近净买入 */
    public float fNearNetBuy = 0f;
    /** 近一年大宗交易次数 */
    public int iSecTradeCount1y = 0;
    /** 近一年折价次数 */
    public int iCutCount1y = 0;
    /** 近一年溢价次数 */
    public int iPremCount1y = 0;

    public MainGene() {
    }

    /**
     * The parameters follow the tag order, from iDtlCount1y at tag 0 to iPremCount1y at tag 5.
     */
    public MainGene(int iDtlCount1y, String sNearDtlDate, float fNearNetBuy, int iSecTradeCount1y, int iCutCount1y, int iPremCount1y) {
        this.iDtlCount1y = iDtlCount1y;
        this.sNearDtlDate = sNearDtlDate;
        this.fNearNetBuy = fNearNetBuy;
        this.iSecTradeCount1y = iSecTradeCount1y;
        this.iCutCount1y = iCutCount1y;
        this.iPremCount1y = iPremCount1y;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jd) {
        jd.beginRead();

        this.iDtlCount1y = jd.readInt(this.iDtlCount1y, 0, false);

        this.sNearDtlDate = jd.readString(1, false);

        // The float at tag 2 sits between the string and the ints. It is the tag number, not the
        // position, that pairs this read with writeFloat at tag 2.
        this.fNearNetBuy = jd.readFloat(this.fNearNetBuy, 2, false);

        this.iSecTradeCount1y = jd.readInt(this.iSecTradeCount1y, 3, false);

        this.iCutCount1y = jd.readInt(this.iCutCount1y, 4, false);

        this.iPremCount1y = jd.readInt(this.iPremCount1y, 5, false);

        _jce_double_precision_ = jd.endRead();
    }

    @Override
    public void writeTo(JceEncoder jos) {
        jos.setDoublePrecision(_jce_double_precision_);
        jos.writeInt(this.iDtlCount1y, 0);

        // Tag 1 is the only one that can be absent from the output. The five numeric tags are
        // always written, zeros included.
        if (null != this.sNearDtlDate) {
            jos.writeString(this.sNearDtlDate, 1);
        }

        jos.writeFloat(this.fNearNetBuy, 2);

        jos.writeInt(this.iSecTradeCount1y, 3);

        jos.writeInt(this.iCutCount1y, 4);

        jos.writeInt(this.iPremCount1y, 5);

        jos.endWrite();
    }
}
