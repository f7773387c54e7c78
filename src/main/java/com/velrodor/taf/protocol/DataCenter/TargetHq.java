/*
 * A quote snapshot of three doubles, a status byte and a name, moved to and from the JCE form
 * under tags 1 to 5, with tag 0 unused. Every primitive is always written, so sName is the only
 * field that can be left out, which happens when it is null.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 行情数据
 */
public final class TargetHq extends JceStruct {
  public double dPrice = 0d;
  public double dChange = 0d;
  public double dChangeRate = 0d;
  /**
   * A Java byte, so values are limited to the range -128 to 127.
   */
  public byte bTransactionStatus = 0;
  public String sName = "";

  public TargetHq() {
  }

  public TargetHq(double dPrice, double dChange, double dChangeRate, byte bTransactionStatus,
      String sName) {
    this.dPrice = dPrice;
    this.dChange = dChange;
    this.dChangeRate = dChangeRate;
    this.bTransactionStatus = bTransactionStatus;
    this.sName = sName;
  }

  @Override
  public void readFrom(JceDecoder jceInputStream) {
    jceInputStream.beginRead();
    dPrice = jceInputStream.readDouble(dPrice, 1, false);
    dChange = jceInputStream.readDouble(dChange, 2, false);
    dChangeRate = jceInputStream.readDouble(dChangeRate, 3, false);
    bTransactionStatus = jceInputStream.readByte(bTransactionStatus, 4, false);
    sName = jceInputStream.readString(5, false);
    _jce_double_precision_ = jceInputStream.endRead();
  }

  @Override
  public void writeTo(JceEncoder jceOutputStream) {
    // Runs before the first write, so the setting kept from the last readFrom is in effect for the
    // doubles at tags 1 to 3.
    jceOutputStream.setDoublePrecision(_jce_double_precision_);
    jceOutputStream.writeDouble(this.dPrice, 1);
    jceOutputStream.writeDouble(this.dChange, 2);
    jceOutputStream.writeDouble(this.dChangeRate, 3);
    jceOutputStream.writeByte(this.bTransactionStatus, 4);
    if (this.sName != null) {
      jceOutputStream.writeString(this.sName, 5);
    }
    jceOutputStream.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
