/*
 * Holds four float values under tags 0 to 3, with fPsOcf first and the three fCS values after it.
 * writeTo writes all four unconditionally. readFrom reads them back with the not-required flag in
 * the same order, passing each field's current value to the decoder.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinCashShort extends JceStruct {
   public float fPsOcf;
   public float fCS10000;
   public float fCS20000;
   public float fCS30000;

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeFloat(this.fPsOcf, 0);
      // Because fPsOcf takes tag 0, the fCS values start at tag 1 here, one higher than in
      // FinCashShortA.
      encoder.writeFloat(this.fCS10000, 1);
      encoder.writeFloat(this.fCS20000, 2);
      encoder.writeFloat(this.fCS30000, 3);
      encoder.endWrite();
   }

   public FinCashShort(float fPsOcf, float fCS10000, float fCS20000, float fCS30000) {
      this.fPsOcf = fPsOcf;
      this.fCS10000 = fCS10000;
      this.fCS20000 = fCS20000;
      this.fCS30000 = fCS30000;
   }

   public FinCashShort() {
      this.fPsOcf = 0.0F;
      this.fCS10000 = 0.0F;
      this.fCS20000 = 0.0F;
      this.fCS30000 = 0.0F;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.fPsOcf = decoder.readFloat(this.fPsOcf, 0, false);
      this.fCS10000 = decoder.readFloat(this.fCS10000, 1, false);
      this.fCS20000 = decoder.readFloat(this.fCS20000, 2, false);
      this.fCS30000 = decoder.readFloat(this.fCS30000, 3, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
