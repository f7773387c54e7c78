/*
 * Holds six float values under tags 0 to 5, in declaration order. writeTo writes every one,
 * including zeros, and readFrom reads each with the not-required flag in the same order, so the
 * two tag sequences must stay aligned.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinImportAna extends JceStruct {
   public float fBeps;
   public float fIS10000;
   public float fOrYoy;
   public float fIS20004;
   public float fIS50000;
   public float fNpYoy;

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeFloat(this.fBeps, 0);
      encoder.writeFloat(this.fIS10000, 1);
      encoder.writeFloat(this.fOrYoy, 2);
      encoder.writeFloat(this.fIS20004, 3);
      // fIS50000 goes under tag 4 here but under tag 3 in FinIncoShortA, so tags belong to each
      // struct, not to the field name.
      encoder.writeFloat(this.fIS50000, 4);
      encoder.writeFloat(this.fNpYoy, 5);
      encoder.endWrite();
   }

   public FinImportAna(float fBeps, float fIS10000, float fOrYoy, float fIS20004, float fIS50000, float fNpYoy) {
      this.fBeps = fBeps;
      this.fIS10000 = fIS10000;
      this.fOrYoy = fOrYoy;
      this.fIS20004 = fIS20004;
      this.fIS50000 = fIS50000;
      this.fNpYoy = fNpYoy;
   }

   public FinImportAna() {
      this.fBeps = 0.0F;
      this.fIS10000 = 0.0F;
      this.fOrYoy = 0.0F;
      this.fIS20004 = 0.0F;
      this.fIS50000 = 0.0F;
      this.fNpYoy = 0.0F;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.fBeps = decoder.readFloat(this.fBeps, 0, false);
      this.fIS10000 = decoder.readFloat(this.fIS10000, 1, false);
      this.fOrYoy = decoder.readFloat(this.fOrYoy, 2, false);
      this.fIS20004 = decoder.readFloat(this.fIS20004, 3, false);
      this.fIS50000 = decoder.readFloat(this.fIS50000, 4, false);
      this.fNpYoy = decoder.readFloat(this.fNpYoy, 5, false);
      // Saving what endRead returns lets a decoded instance be written back with the same
      // precision setting.
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
