/*
 * Holds nine float values as a tagged structure under tags 0 to 8, in declaration order. writeTo
 * writes all nine unconditionally, since primitive floats cannot be null. readFrom reads them back
 * with the not-required flag in the same order. Sender and receiver must agree on each tag number,
 * so renaming a field leaves the encoding unchanged but renumbering one breaks round trips.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinBalaShort extends JceStruct {
   public float fBps;
   public float fRoew;
   public float fBS12000;
   public float fBS11000;
   public float fBS10000;
   public float fBS21000;
   public float fBS22000;
   public float fBS20000;
   public float fBS30000;

   @Override
   public void writeTo(JceEncoder encoder) {
      // Restores the precision setting that the last readFrom took from endRead.
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeFloat(this.fBps, 0);
      encoder.writeFloat(this.fRoew, 1);
      encoder.writeFloat(this.fBS12000, 2);
      encoder.writeFloat(this.fBS11000, 3);
      encoder.writeFloat(this.fBS10000, 4);
      encoder.writeFloat(this.fBS21000, 5);
      encoder.writeFloat(this.fBS22000, 6);
      encoder.writeFloat(this.fBS20000, 7);
      encoder.writeFloat(this.fBS30000, 8);
      encoder.endWrite();
   }

   public FinBalaShort(float fBps, float fRoew, float fBS12000, float fBS11000, float fBS10000, float fBS21000, float fBS22000, float fBS20000, float fBS30000) {
      this.fBps = fBps;
      this.fRoew = fRoew;
      this.fBS12000 = fBS12000;
      this.fBS11000 = fBS11000;
      this.fBS10000 = fBS10000;
      this.fBS21000 = fBS21000;
      this.fBS22000 = fBS22000;
      this.fBS20000 = fBS20000;
      this.fBS30000 = fBS30000;
   }

   public FinBalaShort() {
      this.fBps = 0.0F;
      this.fRoew = 0.0F;
      this.fBS12000 = 0.0F;
      this.fBS11000 = 0.0F;
      this.fBS10000 = 0.0F;
      this.fBS21000 = 0.0F;
      this.fBS22000 = 0.0F;
      this.fBS20000 = 0.0F;
      this.fBS30000 = 0.0F;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // Each read passes the current value, 0.0F after the no-arg constructor, together with a
      // false flag, so no tag in this struct is mandatory.
      this.fBps = decoder.readFloat(this.fBps, 0, false);
      this.fRoew = decoder.readFloat(this.fRoew, 1, false);
      this.fBS12000 = decoder.readFloat(this.fBS12000, 2, false);
      this.fBS11000 = decoder.readFloat(this.fBS11000, 3, false);
      this.fBS10000 = decoder.readFloat(this.fBS10000, 4, false);
      this.fBS21000 = decoder.readFloat(this.fBS21000, 5, false);
      this.fBS22000 = decoder.readFloat(this.fBS22000, 6, false);
      this.fBS20000 = decoder.readFloat(this.fBS20000, 7, false);
      this.fBS30000 = decoder.readFloat(this.fBS30000, 8, false);
      // Stores the setting that endRead reports, so the next writeTo re-encodes with it.
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
