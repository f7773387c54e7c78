/*
 * Holds one security's financial snapshot as 35 tagged fields: share counts and balance-sheet and
 * income figures, in units of ten thousand as the field comments give them. Each field has a fixed
 * tag from 1 to 35, and the constructor parameters, readFrom and writeTo all follow that order.
 * Adding or moving a field therefore means changing all three together. readFrom stores the
 * precision from endRead in the inherited _jce_double_precision_, and writeTo sets that value on
 * the encoder before writing any field.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 财务
 * 
 */
public final class FinData extends JceStruct
{
    // 流通股数(万股)
    public double dFlowStock = 0.0;

    // 所属地区
    public short shtAddr = 0;

    // 所属行业
    public short shtHy = 0;

    // 当前日期
    public long lNewDate = 0L;

    // 上市日期
    public long lStartDate = 0L;

    // 总股本(万股)
    public double dTotalStock = 0.0;

    // 国家股(万股)
    public double dNatinalStock = 0.0;

    // 发起人股(万股)
    public double dFounderStock = 0.0;

    // B股(万股)
    public double dBStock = 0.0;

    // H股(万股)
    public double dHStock = 0.0;

    // 职工股(万股)
    public double dWorkerStock = 0.0;

    // 总资产(万元)
    public double dTotalValue = 0.0;

    // 固定资产(万元)
    public double dFixedValue = 0.0;

    // 流动资产(万元)
    public double dFlowValue = 0.0;

    // 无形资产(万元)
    public double dWxValue = 0.0;

    // 长期投资(万元)
    public double dLongValue = 0.0;

    // 流动负债(万元)
    public double dFlowLoad = 0.0;

    // 长期负债(万元)
    public double dLongLoad = 0.0;

    // 资本公积金(万元)
    public double dCapitalValue = 0.0;

    // 股东权益(万元)
    public double dRightValue = 0.0;

    // 主营业务收入(万元)
    public double dMainValue = 0.0;

    // 主营业务利润(万元)
    public double dMainInterest = 0.0;

    // 其他利润(万元)
    public double dOtherInterest = 0.0;

    // 营业利润(万元)
    public double dBusInterest = 0.0;

    // 投资收益(万元)
    public double dInvestInterest = 0.0;

    // 补贴收入(万元)
    public double dBuTieValue = 0.0;

    // 营业外支出(万元)
    public double dOutValue = 0.0;

    // 亏损调整(万元)
    public double dLoseAdjust = 0.0;

    // 利润总额(万元)
    public double dProfitValue = 0.0;

    // 税后利润(万元)
    public double dAfterTaxValue = 0.0;

    // 净利润(万元)
    public double dNetValue = 0.0;

    // 未分配利润
    public double dUnDistibuteValue = 0.0;

    // 调整值
    public double dAdjustValue = 0.0;

    // 半年标志
    public double dHalfYearFlag = 0.0;

    /**
     * The last field, tag 35 in both readFrom and writeTo.
     */
    public double dFXJ = 0.0;

    /**
     * Leaves every field at its zero default, so writeTo on a fresh instance still writes all 35
     * fields, each as zero.
     */
    public FinData()
    {
    }

    /**
     * Parameters follow tag order: the first is tag 1 (dFlowStock), the fourth is tag 4 (lNewDate)
     * and the last is tag 35 (dFXJ). Thirty-one of them are doubles, so two swapped double
     * arguments still compile and silently land in each other's fields.
     */
    public FinData(double dFlowStock, short shtAddr, short shtHy, long lNewDate, long lStartDate, double dTotalStock,
                   double dNatinalStock, double dFounderStock, double dBStock, double dHStock, double dWorkerStock,
                   double dTotalValue, double dFixedValue, double dFlowValue, double dWxValue, double dLongValue,
                   double dFlowLoad, double dLongLoad, double dCapitalValue, double dRightValue, double dMainValue,
                   double dMainInterest, double dOtherInterest, double dBusInterest, double dInvestInterest,
                   double dBuTieValue, double dOutValue, double dLoseAdjust, double dProfitValue, double dAfterTaxValue,
                   double dNetValue, double dUnDistibuteValue, double dAdjustValue, double dHalfYearFlag, double dFXJ)
    {
        // Assigns every parameter to the field of the same name with no checks, so any value,
        // including a negative amount, is stored as given.
        this.dFlowStock = dFlowStock;
        this.shtAddr = shtAddr;
        this.shtHy = shtHy;
        this.lNewDate = lNewDate;
        this.lStartDate = lStartDate;
        this.dTotalStock = dTotalStock;
        this.dNatinalStock = dNatinalStock;
        this.dFounderStock = dFounderStock;
        this.dBStock = dBStock;
        this.dHStock = dHStock;
        this.dWorkerStock = dWorkerStock;
        this.dTotalValue = dTotalValue;
        this.dFixedValue = dFixedValue;
        this.dFlowValue = dFlowValue;
        this.dWxValue = dWxValue;
        this.dLongValue = dLongValue;
        this.dFlowLoad = dFlowLoad;
        this.dLongLoad = dLongLoad;
        this.dCapitalValue = dCapitalValue;
        this.dRightValue = dRightValue;
        this.dMainValue = dMainValue;
        this.dMainInterest = dMainInterest;
        this.dOtherInterest = dOtherInterest;
        this.dBusInterest = dBusInterest;
        this.dInvestInterest = dInvestInterest;
        this.dBuTieValue = dBuTieValue;
        this.dOutValue = dOutValue;
        this.dLoseAdjust = dLoseAdjust;
        this.dProfitValue = dProfitValue;
        this.dAfterTaxValue = dAfterTaxValue;
        this.dNetValue = dNetValue;
        this.dUnDistibuteValue = dUnDistibuteValue;
        this.dAdjustValue = dAdjustValue;
        this.dHalfYearFlag = dHalfYearFlag;
        this.dFXJ = dFXJ;
    }

    /**
     * Produces no text; the builder and level are ignored and nothing is appended for this struct.
     */
    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * Fills the fields from the decoder between beginRead and endRead. Each read names the field's
     * tag and passes the field's current value as its default argument, and every read passes
     * false as its last argument.
     */
    @Override
    public void readFrom(JceDecoder _is)
    {
        _is.beginRead();
        dFlowStock = _is.readDouble(dFlowStock, 1, false);
        // shtAddr and shtHy are read with readShort, and lNewDate and lStartDate with readLong,
        // matching the writeShort and writeLong calls for tags 2 to 5. Keep the reader type for
        // each tag in step with its writer type.
        shtAddr = _is.readShort(shtAddr, 2, false);
        shtHy = _is.readShort(shtHy, 3, false);
        lNewDate = _is.readLong(lNewDate, 4, false);
        lStartDate = _is.readLong(lStartDate, 5, false);
        dTotalStock = _is.readDouble(dTotalStock, 6, false);
        dNatinalStock = _is.readDouble(dNatinalStock, 7, false);
        dFounderStock = _is.readDouble(dFounderStock, 8, false);
        dBStock = _is.readDouble(dBStock, 9, false);
        dHStock = _is.readDouble(dHStock, 10, false);
        dWorkerStock = _is.readDouble(dWorkerStock, 11, false);
        dTotalValue = _is.readDouble(dTotalValue, 12, false);
        dFixedValue = _is.readDouble(dFixedValue, 13, false);
        dFlowValue = _is.readDouble(dFlowValue, 14, false);
        dWxValue = _is.readDouble(dWxValue, 15, false);
        dLongValue = _is.readDouble(dLongValue, 16, false);
        dFlowLoad = _is.readDouble(dFlowLoad, 17, false);
        dLongLoad = _is.readDouble(dLongLoad, 18, false);
        dCapitalValue = _is.readDouble(dCapitalValue, 19, false);
        dRightValue = _is.readDouble(dRightValue, 20, false);
        dMainValue = _is.readDouble(dMainValue, 21, false);
        dMainInterest = _is.readDouble(dMainInterest, 22, false);
        dOtherInterest = _is.readDouble(dOtherInterest, 23, false);
        dBusInterest = _is.readDouble(dBusInterest, 24, false);
        dInvestInterest = _is.readDouble(dInvestInterest, 25, false);
        dBuTieValue = _is.readDouble(dBuTieValue, 26, false);
        dOutValue = _is.readDouble(dOutValue, 27, false);
        dLoseAdjust = _is.readDouble(dLoseAdjust, 28, false);
        dProfitValue = _is.readDouble(dProfitValue, 29, false);
        dAfterTaxValue = _is.readDouble(dAfterTaxValue, 30, false);
        dNetValue = _is.readDouble(dNetValue, 31, false);
        dUnDistibuteValue = _is.readDouble(dUnDistibuteValue, 32, false);
        dAdjustValue = _is.readDouble(dAdjustValue, 33, false);
        dHalfYearFlag = _is.readDouble(dHalfYearFlag, 34, false);
        // Tag 35 is the highest tag read; a new field would take tag 36, both here and in writeTo.
        dFXJ = _is.readDouble(dFXJ, 35, false);
        // endRead's return value becomes the precision that writeTo later passes to
        // setDoublePrecision. A struct that is decoded and then written out therefore hands that
        // same value to the encoder.
        _jce_double_precision_ = _is.endRead();
    }

    /**
     * Writes all 35 fields unconditionally and in tag order. No field here can be null, so unlike
     * the structs with object fields there are no null checks, and zeros are written too.
     */
    @Override
    public void writeTo(JceEncoder _os)
    {
        // Set ahead of every write, including the 31 writeDouble calls below.
        _os.setDoublePrecision(_jce_double_precision_);
        _os.writeDouble(dFlowStock, 1);
        _os.writeShort(shtAddr, 2);
        _os.writeShort(shtHy, 3);
        _os.writeLong(lNewDate, 4);
        _os.writeLong(lStartDate, 5);
        _os.writeDouble(dTotalStock, 6);
        _os.writeDouble(dNatinalStock, 7);
        _os.writeDouble(dFounderStock, 8);
        _os.writeDouble(dBStock, 9);
        _os.writeDouble(dHStock, 10);
        _os.writeDouble(dWorkerStock, 11);
        _os.writeDouble(dTotalValue, 12);
        _os.writeDouble(dFixedValue, 13);
        _os.writeDouble(dFlowValue, 14);
        _os.writeDouble(dWxValue, 15);
        _os.writeDouble(dLongValue, 16);
        _os.writeDouble(dFlowLoad, 17);
        _os.writeDouble(dLongLoad, 18);
        _os.writeDouble(dCapitalValue, 19);
        _os.writeDouble(dRightValue, 20);
        _os.writeDouble(dMainValue, 21);
        _os.writeDouble(dMainInterest, 22);
        _os.writeDouble(dOtherInterest, 23);
        _os.writeDouble(dBusInterest, 24);
        _os.writeDouble(dInvestInterest, 25);
        _os.writeDouble(dBuTieValue, 26);
        _os.writeDouble(dOutValue, 27);
        _os.writeDouble(dLoseAdjust, 28);
        _os.writeDouble(dProfitValue, 29);
        _os.writeDouble(dAfterTaxValue, 30);
        _os.writeDouble(dNetValue, 31);
        _os.writeDouble(dUnDistibuteValue, 32);
        _os.writeDouble(dAdjustValue, 33);
        _os.writeDouble(dHalfYearFlag, 34);
        _os.writeDouble(dFXJ, 35);
        // Called once, after the last tag; any new field's write belongs above it.
        _os.endWrite();
    }
}
