/*
 * Holds five float values under tags 0 to 4, in declaration order. writeTo writes all five
 * unconditionally, and readFrom reads them back with the not-required flag in the same order,
 * between beginRead and endRead.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinIncoShortA extends JceStruct {
   public float fIS10001;
   public float fIS20005;
   public float fIS40000;
   public float fIS50000;
   public float fIS50001;

   @Override
   public void writeTo(JceEncoder encoder) {
      // Passes on the precision setting that the last readFrom stored; neither constructor sets
      // it.
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeFloat(this.fIS10001, 0);
      encoder.writeFloat(this.fIS20005, 1);
      encoder.writeFloat(this.fIS40000, 2);
      encoder.writeFloat(this.fIS50000, 3);
      encoder.writeFloat(this.fIS50001, 4);
      encoder.endWrite();
   }

   public FinIncoShortA(float fIS10001, float fIS20005, float fIS40000, float fIS50000, float fIS50001) {
      this.fIS10001 = fIS10001;
      this.fIS20005 = fIS20005;
      this.fIS40000 = fIS40000;
      this.fIS50000 = fIS50000;
      this.fIS50001 = fIS50001;
   }

   public FinIncoShortA() {
      this.fIS10001 = 0.0F;
      this.fIS20005 = 0.0F;
      this.fIS40000 = 0.0F;
      this.fIS50000 = 0.0F;
      this.fIS50001 = 0.0F;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // Each read is given the field's current value, 0.0F after the no-arg constructor, alongside
      // the tag. A new field must be read here under the same tag number that writeTo uses.
      this.fIS10001 = decoder.readFloat(this.fIS10001, 0, false);
      this.fIS20005 = decoder.readFloat(this.fIS20005, 1, false);
      this.fIS40000 = decoder.readFloat(this.fIS40000, 2, false);
      this.fIS50000 = decoder.readFloat(this.fIS50000, 3, false);
      this.fIS50001 = decoder.readFloat(this.fIS50001, 4, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
