/*
 * Holds one holder's entry as Jce tags 1 to 7: a name string, two long volumes and four float
 * rates. Each ComPledDay nests these in its tag 6 array. The constructor takes values in tag
 * order, which mixes longs and floats differently from the field list. For example, the fifth
 * argument is lPledVolSum at tag 5 and the sixth is fRateSum at tag 6.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ComPledHold extends JceStruct {
    public float fRate = 0.0f;
    public float fRateSum = 0.0f;
    public float fRateTol = 0.0f;
    public float fRateTolSum = 0.0f;
    public long lPledVol = 0;
    public long lPledVolSum = 0;
    public String strHolderName = "";

    public ComPledHold() {
    }

    public ComPledHold(String strHolderName, long lPledVol, float fRate, float fRateTol, long lPledVolSum, float fRateSum, float fRateTolSum) {
        this.strHolderName = strHolderName;
        this.lPledVol = lPledVol;
        this.fRate = fRate;
        this.fRateTol = fRateTol;
        this.lPledVolSum = lPledVolSum;
        this.fRateSum = fRateSum;
        this.fRateTolSum = fRateTolSum;
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    @Override
    public void readFrom(JceDecoder jceDecoder) {
        jceDecoder.beginRead();
        // The name is read first at tag 1 with no fallback value passed, unlike the numeric reads
        // that keep the current value when their tag is missing.
        this.strHolderName = jceDecoder.readString(1, false);
        this.lPledVol = jceDecoder.readLong(this.lPledVol, 2, false);
        this.fRate = jceDecoder.readFloat(this.fRate, 3, false);
        this.fRateTol = jceDecoder.readFloat(this.fRateTol, 4, false);
        this.lPledVolSum = jceDecoder.readLong(this.lPledVolSum, 5, false);
        this.fRateSum = jceDecoder.readFloat(this.fRateSum, 6, false);
        this.fRateTolSum = jceDecoder.readFloat(this.fRateTolSum, 7, false);
        this._jce_double_precision_ = jceDecoder.endRead();
    }

    @Override
    public void writeTo(JceEncoder jceEncoder) {
        jceEncoder.setDoublePrecision(this._jce_double_precision_);
        // A null name drops tag 1 from the output; the six numeric tags are always written.
        if (this.strHolderName != null) {
            jceEncoder.writeString(this.strHolderName, 1);
        }
        jceEncoder.writeLong(this.lPledVol, 2);
        jceEncoder.writeFloat(this.fRate, 3);
        jceEncoder.writeFloat(this.fRateTol, 4);
        jceEncoder.writeLong(this.lPledVolSum, 5);
        jceEncoder.writeFloat(this.fRateSum, 6);
        jceEncoder.writeFloat(this.fRateTolSum, 7);
        jceEncoder.endWrite();
    }
}
