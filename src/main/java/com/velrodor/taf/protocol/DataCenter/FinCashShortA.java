/*
 * Holds the three fCS float values under tags 0 to 2. These are the same fields as FinCashShort
 * without fPsOcf, so each sits one tag lower than there. writeTo writes all three, and readFrom
 * reads them as optional tags in the same order, keeping the precision setting that endRead
 * returns for the next write.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinCashShortA extends JceStruct {
   public float fCS10000;
   public float fCS20000;
   public float fCS30000;

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // Floats have no null case, so every tag is always written, including 0.0F values.
      encoder.writeFloat(this.fCS10000, 0);
      encoder.writeFloat(this.fCS20000, 1);
      encoder.writeFloat(this.fCS30000, 2);
      encoder.endWrite();
   }

   public FinCashShortA(float fCS10000, float fCS20000, float fCS30000) {
      this.fCS10000 = fCS10000;
      this.fCS20000 = fCS20000;
      this.fCS30000 = fCS30000;
   }

   public FinCashShortA() {
      this.fCS10000 = 0.0F;
      this.fCS20000 = 0.0F;
      this.fCS30000 = 0.0F;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.fCS10000 = decoder.readFloat(this.fCS10000, 0, false);
      this.fCS20000 = decoder.readFloat(this.fCS20000, 1, false);
      this.fCS30000 = decoder.readFloat(this.fCS30000, 2, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
