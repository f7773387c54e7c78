/*
 * Record of a short, two strings and three doubles under tags 1 to 6, used as the element type of
 * HGetUsrDailyReportRsp's tag-3 array. readFrom reads the fields with readShort, readString and
 * readDouble, and writeTo writes them back under the same tags.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HStockHqInfo extends JceStruct {
  public short shtMarket = 0;
  
  public String sCode = "";
  
  public String sName = "";
  
  public double dNow = 0.0D;
  
  public double dZdf = 0.0D;
  
  public double dZdj = 0.0D;
  
  public HStockHqInfo() {}
  
  public HStockHqInfo(short shtMarket, String sCode, String sName, double dNow, double dZdf, double dZdj) {
    this.shtMarket = shtMarket;
    this.sCode = sCode;
    this.sName = sName;
    this.dNow = dNow;
    this.dZdf = dZdf;
    this.dZdj = dZdj;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.shtMarket = decoder.readShort(this.shtMarket, 1, false);
    this.sCode = decoder.readString(2, false);
    this.sName = decoder.readString(3, false);
    // Each double read passes the field's current value to readDouble, so a fresh instance hands
    // in 0.0 for all three.
    this.dNow = decoder.readDouble(this.dNow, 4, false);
    this.dZdf = decoder.readDouble(this.dZdf, 5, false);
    this.dZdj = decoder.readDouble(this.dZdj, 6, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeShort(this.shtMarket, 1);
    // Only the two strings can be left out of the output; with both null, the record encodes tags
    // 1, 4, 5 and 6.
    if (this.sCode != null)
      encoder.writeString(this.sCode, 2); 
    if (this.sName != null)
      encoder.writeString(this.sName, 3); 
    // Each double goes through the encoder's double writer; the precision flag from setDoublePrecision is
    // carried through as _jce_double_precision_.
    encoder.writeDouble(this.dNow, 4);
    encoder.writeDouble(this.dZdf, 5);
    encoder.writeDouble(this.dZdj, 6);
    encoder.endWrite();
  }
}
