/*
 * Carries a date, a type code, a count and an amount as one JCE struct. readFrom fills the four
 * fields from a JceDecoder under tags 1 to 4, and writeTo emits them under the same tags. The two
 * methods must keep matching tag numbers and types. Tag 0 is not used.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ExcraInfo extends JceStruct {
   public int iDate = 0;
   public int iTypeCode = 0;
   public long lTradeNum = 0L;
   public double lTradeAmount = 0.0D;

   public void display(StringBuilder builder, int indent) {
   }

   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iDate = decoder.readInt(this.iDate, 1, false);
      this.iTypeCode = decoder.readInt(this.iTypeCode, 2, false);
      this.lTradeNum = decoder.readLong(this.lTradeNum, 3, false);
      this.lTradeAmount = decoder.readDouble(this.lTradeAmount, 4, false);
      // The value endRead returns is kept in the inherited field, so a later writeTo passes the
      // same precision to the encoder before it writes anything.
      super._jce_double_precision_ = decoder.endRead();
   }

   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(super._jce_double_precision_);
      encoder.writeInt(this.iDate, 1);
      encoder.writeInt(this.iTypeCode, 2);
      encoder.writeLong(this.lTradeNum, 3);
      encoder.writeDouble(this.lTradeAmount, 4);
      encoder.endWrite();
   }

   public ExcraInfo() {
   }

   public ExcraInfo(int iDate, int iTypeCode, long lTradeNum, double lTradeAmount) {
      this.iDate = iDate;
      this.iTypeCode = iTypeCode;
      this.lTradeNum = lTradeNum;
      this.lTradeAmount = lTradeAmount;
   }
}
