/*
 * Holds six float values as a tagged structure under tags 0 to 5, following field declaration
 * order. writeTo writes all six unconditionally, and readFrom reads each with the not-required
 * flag in the same order.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FinIdxAnaA extends JceStruct {
   public float fEpsed;
   public float fBps;
   public float fRoew;
   public float fOrYoy;
   public float fNpYoy;
   public float fAssDebt;

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeFloat(this.fEpsed, 0);
      // fBps and fRoew sit under tags 1 and 2 here but under tags 0 and 1 in FinBalaShort, so the
      // same field name does not imply the same tag across these structs.
      encoder.writeFloat(this.fBps, 1);
      encoder.writeFloat(this.fRoew, 2);
      encoder.writeFloat(this.fOrYoy, 3);
      encoder.writeFloat(this.fNpYoy, 4);
      encoder.writeFloat(this.fAssDebt, 5);
      encoder.endWrite();
   }

   public FinIdxAnaA(float fEpsed, float fBps, float fRoew, float fOrYoy, float fNpYoy, float fAssDebt) {
      this.fEpsed = fEpsed;
      this.fBps = fBps;
      this.fRoew = fRoew;
      this.fOrYoy = fOrYoy;
      this.fNpYoy = fNpYoy;
      this.fAssDebt = fAssDebt;
   }

   public FinIdxAnaA() {
      this.fEpsed = 0.0F;
      this.fBps = 0.0F;
      this.fRoew = 0.0F;
      this.fOrYoy = 0.0F;
      this.fNpYoy = 0.0F;
      this.fAssDebt = 0.0F;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // beginRead must come before the reads and endRead after them. The value endRead returns is
      // saved for the next writeTo.
      this.fEpsed = decoder.readFloat(this.fEpsed, 0, false);
      this.fBps = decoder.readFloat(this.fBps, 1, false);
      this.fRoew = decoder.readFloat(this.fRoew, 2, false);
      this.fOrYoy = decoder.readFloat(this.fOrYoy, 3, false);
      this.fNpYoy = decoder.readFloat(this.fNpYoy, 4, false);
      this.fAssDebt = decoder.readFloat(this.fAssDebt, 5, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
