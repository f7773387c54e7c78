/*
 * Holds three doubles, dShortTerm, dWaveBand and dMidTerm, as tags 0 to 2. FTrendStrength nests
 * four of these. All three are always written, since primitive doubles cannot be null.
 */
package com.velrodor.taf.protocol.GarlaZo;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class FTrendStrengthIndexInfo extends JceStruct {
  public double dShortTerm;
  
  public FTrendStrengthIndexInfo() {
    this.dShortTerm = 0.0D;
    this.dWaveBand = 0.0D;
    this.dMidTerm = 0.0D;
  }
  
  public FTrendStrengthIndexInfo(double dShortTerm, double dWaveBand, double dMidTerm) {
    this.dShortTerm = dShortTerm;
    this.dWaveBand = dWaveBand;
    this.dMidTerm = dMidTerm;
  }
  
  public double dWaveBand;
  
  public double dMidTerm;
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    // Each read passes the field's current value with its tag, in the same 0, 1, 2 order that
    // writeTo uses.
    this.dShortTerm = decoder.readDouble(this.dShortTerm, 0, false);
    this.dWaveBand = decoder.readDouble(this.dWaveBand, 1, false);
    this.dMidTerm = decoder.readDouble(this.dMidTerm, 2, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    // Every field here is a double, so the precision saved at the end of readFrom is set before
    // all three writeDouble calls.
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeDouble(this.dShortTerm, 0);
    encoder.writeDouble(this.dWaveBand, 1);
    encoder.writeDouble(this.dMidTerm, 2);
    encoder.endWrite();
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
}
