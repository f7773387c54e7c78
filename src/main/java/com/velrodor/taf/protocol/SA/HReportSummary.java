/*
 * Summary record of six int counters under tags 1 to 6, followed by five StockInfo arrays under
 * tags 7 to 11, nested as tag 2 of HGetUsrDailyReportRsp. readFrom decodes the tags in ascending
 * order, each array against its own one-element sample. writeTo emits them in the same order,
 * writing every counter but only the non-null arrays. A new field needs a tag that is unused in
 * both methods.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HReportSummary extends JceStruct {
  /**
   * There are five separate sample arrays, one per array field. Only cache_vUpRank is allocated at
   * its declaration; the other four are allocated and filled in the static block.
   */
  static StockInfo[] cache_vUpRank = new StockInfo[1];
  
  static StockInfo[] cache_vDownRank;
  
  static StockInfo[] cache_vDZJY;
  
  static StockInfo[] cache_vTPTS;
  
  static StockInfo[] cache_vFPTS;
  
  static {
    cache_vUpRank[0] = new StockInfo();
    cache_vDownRank = new StockInfo[1];
    cache_vDownRank[0] = new StockInfo();
    cache_vDZJY = new StockInfo[1];
    cache_vDZJY[0] = new StockInfo();
    cache_vTPTS = new StockInfo[1];
    cache_vTPTS[0] = new StockInfo();
    cache_vFPTS = new StockInfo[1];
    cache_vFPTS[0] = new StockInfo();
  }
  
  public int iUpNum = 0;
  
  public int iFlatNum = 0;
  
  public int iDownNum = 0;
  
  public int iZtNum = 0;
  
  public int iDtNum = 0;
  
  public int iUpDP = 0;
  
  public StockInfo[] vUpRank = null;
  
  public StockInfo[] vDownRank = null;
  
  public StockInfo[] vDZJY = null;
  
  public StockInfo[] vTPTS = null;
  
  public StockInfo[] vFPTS = null;
  
  public HReportSummary() {}
  
  /**
   * Arguments follow the tag order, so position n in this list becomes tag n on write, from iUpNum
   * at 1 to vFPTS at 11.
   */
  public HReportSummary(int iUpNum, int iFlatNum, int iDownNum, int iZtNum, int iDtNum, int iUpDP, StockInfo[] vUpRank, StockInfo[] vDownRank, StockInfo[] vDZJY, StockInfo[] vTPTS, StockInfo[] vFPTS) {
    this.iUpNum = iUpNum;
    this.iFlatNum = iFlatNum;
    this.iDownNum = iDownNum;
    this.iZtNum = iZtNum;
    this.iDtNum = iDtNum;
    this.iUpDP = iUpDP;
    this.vUpRank = vUpRank;
    this.vDownRank = vDownRank;
    this.vDZJY = vDZJY;
    this.vTPTS = vTPTS;
    this.vFPTS = vFPTS;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.iUpNum = decoder.readInt(this.iUpNum, 1, false);
    this.iFlatNum = decoder.readInt(this.iFlatNum, 2, false);
    this.iDownNum = decoder.readInt(this.iDownNum, 3, false);
    this.iZtNum = decoder.readInt(this.iZtNum, 4, false);
    this.iDtNum = decoder.readInt(this.iDtNum, 5, false);
    this.iUpDP = decoder.readInt(this.iUpDP, 6, false);
    // Each array read passes its own sample, and tags 7 to 11 map to vUpRank, vDownRank, vDZJY,
    // vTPTS and vFPTS in that order.
    this.vUpRank = decoder.readArray(cache_vUpRank, 7, false);
    this.vDownRank = decoder.readArray(cache_vDownRank, 8, false);
    this.vDZJY = decoder.readArray(cache_vDZJY, 9, false);
    this.vTPTS = decoder.readArray(cache_vTPTS, 10, false);
    this.vFPTS = decoder.readArray(cache_vFPTS, 11, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.iUpNum, 1);
    encoder.writeInt(this.iFlatNum, 2);
    encoder.writeInt(this.iDownNum, 3);
    encoder.writeInt(this.iZtNum, 4);
    encoder.writeInt(this.iDtNum, 5);
    encoder.writeInt(this.iUpDP, 6);
    // With all five arrays null, the encoded record carries tags 1 to 6 only.
    if (this.vUpRank != null)
      encoder.writeArray(this.vUpRank, 7); 
    if (this.vDownRank != null)
      encoder.writeArray(this.vDownRank, 8); 
    if (this.vDZJY != null)
      encoder.writeArray(this.vDZJY, 9); 
    if (this.vTPTS != null)
      encoder.writeArray(this.vTPTS, 10); 
    if (this.vFPTS != null)
      encoder.writeArray(this.vFPTS, 11); 
    encoder.endWrite();
  }
}
