/*
 * Describes one paired-branch record, made of two strings, a count, a nested StkInfo and an
 * end-date string, and encodes it under tags 0 to 4. readFrom and writeTo go through the tags in
 * the same order. writeTo skips any null reference field, so that tag is missing from the output,
 * while the int count is always written.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 协同营业部详情
 */
public final class SynergyBranchInfo extends JceStruct {
  public String sPairOrgUniCode = "";
  public String sPairOrgChiName = "";
  public int iPairNum = 0;
  /**
   * Null by default, unlike the strings, so a fresh instance encodes without tag 3.
   */
  public StkInfo stkInfo = null;
  public String sEndDate = "";

  public SynergyBranchInfo() {
  }

  public SynergyBranchInfo(String sPairOrgUniCode, String sPairOrgChiName, int iPairNum,
      StkInfo stkInfo, String sEndDate) {
    this.sPairOrgUniCode = sPairOrgUniCode;
    this.sPairOrgChiName = sPairOrgChiName;
    this.iPairNum = iPairNum;
    this.stkInfo = stkInfo;
    this.sEndDate = sEndDate;
  }

  @Override
  public void readFrom(JceDecoder jceInputStream) {
    jceInputStream.beginRead();
    sPairOrgUniCode = jceInputStream.readString(0, false);
    sPairOrgChiName = jceInputStream.readString(1, false);
    iPairNum = jceInputStream.readInt(iPairNum, 2, false);
    stkInfo = jceInputStream.readStruct(cache_stkInfo, 3, false);
    sEndDate = jceInputStream.readString(4, false);
    _jce_double_precision_ = jceInputStream.endRead();
  }

  /**
   * A default StkInfo given to readStruct as the type template for tag 3. Because it is static,
   * one instance is shared by every SynergyBranchInfo.
   */
  static StkInfo cache_stkInfo;

  static {
    cache_stkInfo = new StkInfo();
  }

  @Override
  public void writeTo(JceEncoder jceOutputStream) {
    jceOutputStream.setDoublePrecision(_jce_double_precision_);
    if (this.sPairOrgUniCode != null) {
      jceOutputStream.writeString(this.sPairOrgUniCode, 0);
    }
    if (this.sPairOrgChiName != null) {
      jceOutputStream.writeString(this.sPairOrgChiName, 1);
    }
    jceOutputStream.writeInt(this.iPairNum, 2);
    if (this.stkInfo != null) {
      jceOutputStream.writeStruct(this.stkInfo, 3);
    }
    if (this.sEndDate != null) {
      jceOutputStream.writeString(this.sEndDate, 4);
    }
    jceOutputStream.endWrite();
  }

  @Override
  public void display(StringBuilder _os, int _level) {
  }
}
