/*
 * Record with a short shtMarket, strings sCode and sName, and doubles dNowPrice, dChgValue and
 * dChg at tags 0 to 5. readFrom fills each field from its tag, and writeTo emits the same tags in
 * the same order, leaving out sCode or sName only if they are null. HWarrantHkRsp carries one of
 * these at its tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HWarrantHkData extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public String sName = "";
    /**
     * The three doubles are encoded with the precision set at the start of writeTo, which is the
     * value stored by the last readFrom or the inherited initial value.
     */
    public double dNowPrice = 0.0;
    public double dChgValue = 0.0;
    public double dChg = 0.0;

    public HWarrantHkData() {
    }

    public HWarrantHkData(short shtMarket, String sCode, String sName, double dNowPrice, double dChgValue, double dChg) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.dNowPrice = dNowPrice;
        this.dChgValue = dChgValue;
        this.dChg = dChg;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.shtMarket = jceDecoder.readShort(this.shtMarket, 0, false);
        this.sCode = jceDecoder.readString(1, false);
        this.sName = jceDecoder.readString(2, false);
        this.dNowPrice = jceDecoder.readDouble(this.dNowPrice, 3, false);
        this.dChgValue = jceDecoder.readDouble(this.dChgValue, 4, false);
        this.dChg = jceDecoder.readDouble(this.dChg, 5, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeShort(this.shtMarket, 0);
        if (this.sCode != null) {
            jceEncoder.writeString(this.sCode, 1);
        }
        if (this.sName != null) {
            jceEncoder.writeString(this.sName, 2);
        }
        jceEncoder.writeDouble(this.dNowPrice, 3);
        jceEncoder.writeDouble(this.dChgValue, 4);
        jceEncoder.writeDouble(this.dChg, 5);
        jceEncoder.endWrite();
    }
}
