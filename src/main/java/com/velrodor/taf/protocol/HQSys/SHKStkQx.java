/*
 * Holds an int, eight doubles and a string, tagged 1 to 10 in declaration order. readFrom and
 * writeTo walk the tags in the same ascending order, using readDouble and writeDouble for tags 2
 * to 9. Every numeric field is always written, while sDesc is written only when it is non-null.
 * The precision returned by endRead is stored in _jce_double_precision_ and passed to
 * setDoublePrecision at the start of the next writeTo.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SHKStkQx extends JceStruct {
   public int iExDate = 0;
   public double dBonus = 0.0D;
   public double dTurn = 0.0D;
   public double dAllotPct = 0.0D;
   public double dAllotPrice = 0.0D;
   public double dDiv = 0.0D;
   public double dSpeDiv = 0.0D;
   public double dComb = 0.0D;
   public double dSplit = 0.0D;
   /**
    * sDesc starts as an empty string, so a new instance writes tag 10. Passing null through the
    * constructor drops tag 10 from the output.
    */
   public String sDesc = "";

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iExDate = decoder.readInt(this.iExDate, 1, false);
      this.dBonus = decoder.readDouble(this.dBonus, 2, false);
      this.dTurn = decoder.readDouble(this.dTurn, 3, false);
      this.dAllotPct = decoder.readDouble(this.dAllotPct, 4, false);
      this.dAllotPrice = decoder.readDouble(this.dAllotPrice, 5, false);
      this.dDiv = decoder.readDouble(this.dDiv, 6, false);
      this.dSpeDiv = decoder.readDouble(this.dSpeDiv, 7, false);
      this.dComb = decoder.readDouble(this.dComb, 8, false);
      this.dSplit = decoder.readDouble(this.dSplit, 9, false);
      // Unlike the numeric reads, readString receives no current value, so sDesc is replaced by
      // whatever the decoder returns for tag 10.
      this.sDesc = decoder.readString(10, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      // Set before any field is written, using the value left by the last readFrom or whatever the
      // inherited field holds on a new instance.
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iExDate, 1);
      encoder.writeDouble(this.dBonus, 2);
      encoder.writeDouble(this.dTurn, 3);
      encoder.writeDouble(this.dAllotPct, 4);
      encoder.writeDouble(this.dAllotPrice, 5);
      encoder.writeDouble(this.dDiv, 6);
      encoder.writeDouble(this.dSpeDiv, 7);
      encoder.writeDouble(this.dComb, 8);
      encoder.writeDouble(this.dSplit, 9);
      if(this.sDesc != null) {
         encoder.writeString(this.sDesc, 10);
      }

      encoder.endWrite();
   }

   public SHKStkQx() {
   }

   /**
    * Parameters follow tag order, so parameter 1 lands at tag 1 and parameter 10 at tag 10. The
    * eight doubles share one type, so swapping two of them compiles and writes each value under
    * the other's tag.
    */
   public SHKStkQx(int iExDate, double dBonus, double dTurn, double dAllotPct, double dAllotPrice, double dDiv, double dSpeDiv, double dComb, double dSplit, String sDesc) {
      this.iExDate = iExDate;
      this.dBonus = dBonus;
      this.dTurn = dTurn;
      this.dAllotPct = dAllotPct;
      this.dAllotPrice = dAllotPrice;
      this.dDiv = dDiv;
      this.dSpeDiv = dSpeDiv;
      this.dComb = dComb;
      this.dSplit = dSplit;
      this.sDesc = sDesc;
   }
}
