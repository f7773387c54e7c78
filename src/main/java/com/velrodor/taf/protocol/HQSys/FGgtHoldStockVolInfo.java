/*
 * Carries a dated holding record (volume, ratio, value and close price) as a JCE struct under tags
 * 0 to 4. Every field is primitive, so writeTo has no null checks and always emits all five tags,
 * and readFrom reads them back in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FGgtHoldStockVolInfo extends JceStruct {
   public int iDate = 0;
   public long lVolume = 0L;
   public float fRatio = 0.0F;
   public double dHoldValue = 0.0D;
   public double dClosePrice = 0.0D;

   public void display(StringBuilder builder, int indent) {
   }

   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iDate = decoder.readInt(this.iDate, 0, false);
      this.lVolume = decoder.readLong(this.lVolume, 1, false);
      // fRatio is the only float here and is read and written with the float calls, so changing
      // its type means changing both methods together.
      this.fRatio = decoder.readFloat(this.fRatio, 2, false);
      this.dHoldValue = decoder.readDouble(this.dHoldValue, 3, false);
      this.dClosePrice = decoder.readDouble(this.dClosePrice, 4, false);
      super._jce_double_precision_ = decoder.endRead();
   }

   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(super._jce_double_precision_);
      encoder.writeInt(this.iDate, 0);
      encoder.writeLong(this.lVolume, 1);
      encoder.writeFloat(this.fRatio, 2);
      encoder.writeDouble(this.dHoldValue, 3);
      encoder.writeDouble(this.dClosePrice, 4);
      encoder.endWrite();
   }

   public FGgtHoldStockVolInfo() {
   }

   public FGgtHoldStockVolInfo(int iDate, long lVolume, float fRatio, double dHoldValue, double dClosePrice) {
      this.iDate = iDate;
      this.lVolume = lVolume;
      this.fRatio = fRatio;
      this.dHoldValue = dHoldValue;
      this.dClosePrice = dClosePrice;
   }
}
