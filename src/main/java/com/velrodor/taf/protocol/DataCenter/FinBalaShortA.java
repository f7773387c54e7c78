/*
 * Holds six float values as a tagged structure under tags 0 to 5. Tag order follows field
 * declaration, not the numeric suffixes, so fBS21000 sits under tag 1, ahead of fBS10000 under tag
 * 2. writeTo writes all six, and readFrom reads all six as optional tags in the same order,
 * between beginRead and endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinBalaShortA extends JceStruct {
   public float fBS11000;
   public float fBS21000;
   public float fBS10000;
   public float fBS20000;
   public float fBS30000;
   public float fBS31000;

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeFloat(this.fBS11000, 0);
      encoder.writeFloat(this.fBS21000, 1);
      // Tag 2 holds fBS10000 here, while FinBalaShort puts it under tag 4, so the two types cannot
      // be decoded as each other.
      encoder.writeFloat(this.fBS10000, 2);
      encoder.writeFloat(this.fBS20000, 3);
      encoder.writeFloat(this.fBS30000, 4);
      encoder.writeFloat(this.fBS31000, 5);
      encoder.endWrite();
   }

   public FinBalaShortA(float fBS11000, float fBS21000, float fBS10000, float fBS20000, float fBS30000, float fBS31000) {
      this.fBS11000 = fBS11000;
      this.fBS21000 = fBS21000;
      this.fBS10000 = fBS10000;
      this.fBS20000 = fBS20000;
      this.fBS30000 = fBS30000;
      this.fBS31000 = fBS31000;
   }

   public FinBalaShortA() {
      this.fBS11000 = 0.0F;
      this.fBS21000 = 0.0F;
      this.fBS10000 = 0.0F;
      this.fBS20000 = 0.0F;
      this.fBS30000 = 0.0F;
      this.fBS31000 = 0.0F;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.fBS11000 = decoder.readFloat(this.fBS11000, 0, false);
      this.fBS21000 = decoder.readFloat(this.fBS21000, 1, false);
      this.fBS10000 = decoder.readFloat(this.fBS10000, 2, false);
      this.fBS20000 = decoder.readFloat(this.fBS20000, 3, false);
      this.fBS30000 = decoder.readFloat(this.fBS30000, 4, false);
      this.fBS31000 = decoder.readFloat(this.fBS31000, 5, false);
      // Keeps the precision setting for the next writeTo.
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
