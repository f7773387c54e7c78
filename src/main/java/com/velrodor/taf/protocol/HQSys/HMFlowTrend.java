/*
 * Holds twelve doubles in six inflow and ratio pairs and serializes them under tags 1 to 12, with
 * no tag 0. HMFlowRank embeds nine of these, one per trend field, and decodes each through its own
 * static template. Every field is a primitive, so writeTo always writes all twelve tags. The
 * precision value obtained from endRead is reapplied before anything is written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HMFlowTrend extends JceStruct {
   /**
    * Each inflow sits at an odd tag and its ratio at the next even tag: main 1/2, retail 3/4,
    * super-large 5/6, large 7/8, middle 9/10, small 11/12.
    */
   public double fMainMoneyInflow = 0.0D;
   public double fMainMoneyRatio = 0.0D;
   public double fRetailMoneyInflow = 0.0D;
   public double fRetailMoneyRatio = 0.0D;
   public double fSuperLargeInflow = 0.0D;
   public double fSuperLargeRatio = 0.0D;
   public double fLargeInflow = 0.0D;
   public double fLargeRatio = 0.0D;
   public double fMiddleInflow = 0.0D;
   public double fMiddleRatio = 0.0D;
   public double fSmallInflow = 0.0D;
   public double fSmallRatio = 0.0D;

   public HMFlowTrend() {
   }

   /**
    * Arguments come in tag order, 1 through 12.
    */
   public HMFlowTrend(double fMainMoneyInflow, double fMainMoneyRatio, double fRetailMoneyInflow, double fRetailMoneyRatio, double fSuperLargeInflow, double fSuperLargeRatio, double fLargeInflow, double fLargeRatio, double fMiddleInflow, double fMiddleRatio, double fSmallInflow, double fSmallRatio) {
      this.fMainMoneyInflow = fMainMoneyInflow;
      this.fMainMoneyRatio = fMainMoneyRatio;
      this.fRetailMoneyInflow = fRetailMoneyInflow;
      this.fRetailMoneyRatio = fRetailMoneyRatio;
      this.fSuperLargeInflow = fSuperLargeInflow;
      this.fSuperLargeRatio = fSuperLargeRatio;
      this.fLargeInflow = fLargeInflow;
      this.fLargeRatio = fLargeRatio;
      this.fMiddleInflow = fMiddleInflow;
      this.fMiddleRatio = fMiddleRatio;
      this.fSmallInflow = fSmallInflow;
      this.fSmallRatio = fSmallRatio;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // Each read passes the current field value with its tag and a false flag; the tag order
      // matches writeTo exactly.
      this.fMainMoneyInflow = decoder.readDouble(this.fMainMoneyInflow, 1, false);
      this.fMainMoneyRatio = decoder.readDouble(this.fMainMoneyRatio, 2, false);
      this.fRetailMoneyInflow = decoder.readDouble(this.fRetailMoneyInflow, 3, false);
      this.fRetailMoneyRatio = decoder.readDouble(this.fRetailMoneyRatio, 4, false);
      this.fSuperLargeInflow = decoder.readDouble(this.fSuperLargeInflow, 5, false);
      this.fSuperLargeRatio = decoder.readDouble(this.fSuperLargeRatio, 6, false);
      this.fLargeInflow = decoder.readDouble(this.fLargeInflow, 7, false);
      this.fLargeRatio = decoder.readDouble(this.fLargeRatio, 8, false);
      this.fMiddleInflow = decoder.readDouble(this.fMiddleInflow, 9, false);
      this.fMiddleRatio = decoder.readDouble(this.fMiddleRatio, 10, false);
      this.fSmallInflow = decoder.readDouble(this.fSmallInflow, 11, false);
      this.fSmallRatio = decoder.readDouble(this.fSmallRatio, 12, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      // Must come before the first writeDouble, since all twelve fields are doubles.
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeDouble(this.fMainMoneyInflow, 1);
      encoder.writeDouble(this.fMainMoneyRatio, 2);
      encoder.writeDouble(this.fRetailMoneyInflow, 3);
      encoder.writeDouble(this.fRetailMoneyRatio, 4);
      encoder.writeDouble(this.fSuperLargeInflow, 5);
      encoder.writeDouble(this.fSuperLargeRatio, 6);
      encoder.writeDouble(this.fLargeInflow, 7);
      encoder.writeDouble(this.fLargeRatio, 8);
      encoder.writeDouble(this.fMiddleInflow, 9);
      encoder.writeDouble(this.fMiddleRatio, 10);
      encoder.writeDouble(this.fSmallInflow, 11);
      encoder.writeDouble(this.fSmallRatio, 12);
      encoder.endWrite();
   }
}
