/*
 * Money-flow record with date and time as longs at tags 0 and 1, an inflow amount and a balance as
 * doubles at tags 2 and 3, and a short status at tag 4. Every field is a primitive, so writeTo
 * writes all five tags unconditionally. readFrom reads each tag as optional, passing the field's
 * current value as the default argument.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HSouthMoneyFlow extends JceStruct {

    /**
     * 资金流向日期
     */
    public long iDate = 0;
    /**
     * 资金流向时间
     */
    public long iTime = 0;
    /**
     * 沪港通/深港通 资金流入
     */
    public double dTotalAmt = 0;
    /**
     * 沪港通/深港通 资金余额/结余
     */
    public double dBalance = 0;
    /**
     * 交易状态
     */
    public short iStatus = 0;


    public void display(StringBuilder _os, int _level) {

    }

    public void readFrom(JceDecoder _is) {

        _is.beginRead();
        // Date and time are longs on both read and write; changing their Java type requires
        // changing the read call and the write call for that tag together.
        this.iDate = _is.readLong(this.iDate, 0, false);
        this.iTime = _is.readLong(this.iTime, 1, false);
        this.dTotalAmt = _is.readDouble(this.dTotalAmt, 2, false);
        this.dBalance = _is.readDouble(this.dBalance, 3, false);
        this.iStatus = _is.readShort(this.iStatus, 4, false);
        super._jce_double_precision_ = _is.endRead();
    }

    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(super._jce_double_precision_);
        _os.writeLong(this.iDate, 0);
        _os.writeLong(this.iTime, 1);
        _os.writeDouble(this.dTotalAmt, 2);
        _os.writeDouble(this.dBalance, 3);
        _os.writeShort(this.iStatus, 4);
        _os.endWrite();
    }

    public HSouthMoneyFlow() {
    }

    /**
     * Values are stored as given, with no check on the date, time or status.
     */
    public HSouthMoneyFlow(long iDate, long iTime, double dTotalAmt, double dBalance, short iStatus) {
        this.iDate = iDate;
        this.iTime = iTime;
        this.dTotalAmt = dTotalAmt;
        this.dBalance = dBalance;
        this.iStatus = iStatus;
    }
}
