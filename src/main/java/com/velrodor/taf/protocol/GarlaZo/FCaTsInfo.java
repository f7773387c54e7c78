/*
 * Represents one time point with an int time and two doubles, a change ratio and a price, encoded
 * under tags 0, 1 and 2.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FCaTsInfo extends JceStruct {
    public double dChgRatio;
    public double dNowPrice;
    public int iTime;

    public FCaTsInfo() {
        this.iTime = 0;
        this.dChgRatio = 0.0d;
        this.dNowPrice = 0.0d;
    }

    public FCaTsInfo(int iTime, double dChgRatio, double dNowPrice) {
        this.iTime = iTime;
        this.dChgRatio = dChgRatio;
        this.dNowPrice = dNowPrice;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceEncoder jceEncoder) {
        // The precision is set before any double is written, so writeDouble for tags 1 and 2 runs
        // under the precision this object last received from endRead. A fresh object uses whatever
        // value the inherited field starts with.
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        jceEncoder.writeInt(this.iTime, 0);
        jceEncoder.writeDouble(this.dChgRatio, 1);
        jceEncoder.writeDouble(this.dNowPrice, 2);
        jceEncoder.endWrite();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        this.iTime = jceDecoder.readInt(this.iTime, 0, false);
        this.dChgRatio = jceDecoder.readDouble(this.dChgRatio, 1, false);
        this.dNowPrice = jceDecoder.readDouble(this.dNowPrice, 2, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int i) {
    }
}
