/*
 * Holds a price, its change, a change rate, a byte status and a name as Jce tags 1 to 5. readFrom
 * and writeTo walk the same tags in ascending order, with the three doubles and the byte always
 * written and the name only when non-null.
 */
package com.velrodor.taf.protocol.PickStock;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TargetHq extends JceStruct {
    public double dPrice = 0.0;
    public double dChange = 0.0;
    public double dChangeRate = 0.0;
    public byte bTransactionStatus = 0;
    public String sName = "";

    public TargetHq() {
    }

    public TargetHq(double dPrice, double dChange, double dChangeRate, byte bTransactionStatus, String sName) {
        this.dPrice = dPrice;
        this.dChange = dChange;
        this.dChangeRate = dChangeRate;
        this.bTransactionStatus = bTransactionStatus;
        this.sName = sName;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder _is) {
        _is.beginRead();
        // Tags here start at 1, not 0: tag 0 is neither read nor written, so the peer must use the
        // same numbering.
        this.dPrice = _is.readDouble(this.dPrice, 1, false);
        this.dChange = _is.readDouble(this.dChange, 2, false);
        this.dChangeRate = _is.readDouble(this.dChangeRate, 3, false);
        this.bTransactionStatus = _is.readByte(this.bTransactionStatus, 4, false);
        this.sName = _is.readString(5, false);
        this._jce_double_precision_ = _is.endRead();
    }

    @Override
    public void writeTo(JceEncoder _os) {
        _os.setDoublePrecision(this._jce_double_precision_);
        _os.writeDouble(this.dPrice, 1);
        _os.writeDouble(this.dChange, 2);
        _os.writeDouble(this.dChangeRate, 3);
        _os.writeByte(this.bTransactionStatus, 4);
        // With sName null, the output holds tags 1 to 4 only.
        if (null != this.sName) {
            _os.writeString(this.sName, 5);
        }
        _os.endWrite();
    }
}
