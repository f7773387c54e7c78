/*
 * Extra quote fields, a long and two doubles, written and read under tags 1 to 3. All three are
 * primitives, so writeTo emits every tag with no null checks.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 个股扩展行情数据
 */
public final class TargetHqExt extends JceStruct {
  public long lVolume = 0L;
  /**
   * Declared as a double despite the f prefix, and it is both read and written as a double.
   */
  public double fAmount = 0d;
  public double dPeRatio = 0d;

  public TargetHqExt() {
  }

  public TargetHqExt(long lVolume, double fAmount, double dPeRatio) {
    this.lVolume = lVolume;
    this.fAmount = fAmount;
    this.dPeRatio = dPeRatio;
  }

  @Override
  public void readFrom(JceDecoder jceInputStream) {
    jceInputStream.beginRead();
    // Uses readLong to match writeLong for tag 1, which keeps the full 64-bit range of lVolume.
    lVolume = jceInputStream.readLong(lVolume, 1, false);
    fAmount = jceInputStream.readDouble(fAmount, 2, false);
    dPeRatio = jceInputStream.readDouble(dPeRatio, 3, false);
    _jce_double_precision_ = jceInputStream.endRead();
  }

  @Override
  public void writeTo(JceEncoder jceOutputStream) {
    jceOutputStream.setDoublePrecision(_jce_double_precision_);
    jceOutputStream.writeLong(this.lVolume, 1);
    jceOutputStream.writeDouble(this.fAmount, 2);
    jceOutputStream.writeDouble(this.dPeRatio, 3);
    jceOutputStream.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
