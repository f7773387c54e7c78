/*
 * Response nesting three tagged parts: an HReportInfo array under tag 1, one HReportSummary under
 * tag 2 and an HStockHqInfo array under tag 3. readFrom hands each decoder call a static sample of
 * the target type and stores the result. writeTo skips any part that is null, so the encoded bytes
 * can hold any subset of the three tags.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HGetUsrDailyReportRsp extends JceStruct {
  static HReportInfo[] cache_vInfo = new HReportInfo[1];
  
  static HReportSummary cache_stSummary;
  
  static HStockHqInfo[] cache_vHq;
  
  static {
    cache_vInfo[0] = new HReportInfo();
    cache_stSummary = new HReportSummary();
    cache_vHq = new HStockHqInfo[1];
    cache_vHq[0] = new HStockHqInfo();
  }
  
  public HReportInfo[] vInfo = null;
  
  public HReportSummary stSummary = null;
  
  public HStockHqInfo[] vHq = null;
  
  public HGetUsrDailyReportRsp() {}
  
  public HGetUsrDailyReportRsp(HReportInfo[] vInfo, HReportSummary stSummary, HStockHqInfo[] vHq) {
    this.vInfo = vInfo;
    this.stSummary = stSummary;
    this.vHq = vHq;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.vInfo = decoder.readArray(cache_vInfo, 1, false);
    this.stSummary = decoder.readStruct(cache_stSummary, 2, false);
    this.vHq = decoder.readArray(cache_vHq, 3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    if (this.vInfo != null)
      encoder.writeArray(this.vInfo, 1); 
    if (this.stSummary != null)
      encoder.writeStruct(this.stSummary, 2); 
    if (this.vHq != null)
      encoder.writeArray(this.vHq, 3); 
    encoder.endWrite();
  }
}
