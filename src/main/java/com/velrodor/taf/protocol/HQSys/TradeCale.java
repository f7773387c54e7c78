/*
 * Holds one trading calendar entry, an int date and a short status, as a JCE struct. readFrom
 * reads tag 0 and tag 1 as optional, passing the current values as defaults. writeTo writes both
 * fields every time, after restoring the precision setting kept from the last read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 *  交易日期
 */
public final class TradeCale extends JceStruct {

    /**
     * 日期
     */
    public int iDate = 0;

    /**
     * 交易状态
     */
    public short shtStatus = 0;

    public TradeCale() {
    }

    public TradeCale(int iDate, short shtStatus) {
        this.iDate = iDate;
        this.shtStatus = shtStatus;
    }

    @Override
    public void display(StringBuilder builder, int indent) {

    }

    @Override
    public void readFrom(JceDecoder decoder) {
        decoder.beginRead();
        // Both reads pass false, so a record lacking either tag still decodes and keeps the
        // field's prior value.
        this.iDate = decoder.readInt(this.iDate, 0, false);
        this.shtStatus = decoder.readShort(this.shtStatus, 1, false);
        _jce_double_precision_ = decoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder encoder) {
        encoder.setDoublePrecision(_jce_double_precision_);
        // Neither field can be null, so both tags are always written, in tag order.
        encoder.writeInt(this.iDate, 0);
        encoder.writeShort(this.shtStatus, 1);
        encoder.endWrite();
    }
}
