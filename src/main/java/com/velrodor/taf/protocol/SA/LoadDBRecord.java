/*
 * Record of a string and two longs that, unlike the other records here, numbers its tags from 0:
 * sDay is tag 0 and the longs are tags 1 and 2. readFrom and writeTo must keep this numbering to
 * read each other's output.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class LoadDBRecord extends JceStruct {
  public String sDay = "";
  
  public long lLatestUpdatetime = 0L;
  
  public long lLastId = 0L;
  
  public LoadDBRecord() {}
  
  public LoadDBRecord(String sDay, long lLatestUpdatetime, long lLastId) {
    this.sDay = sDay;
    this.lLatestUpdatetime = lLatestUpdatetime;
    this.lLastId = lLastId;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.sDay = decoder.readString(0, false);
    this.lLatestUpdatetime = decoder.readLong(this.lLatestUpdatetime, 1, false);
    this.lLastId = decoder.readLong(this.lLastId, 2, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // A null sDay omits tag 0, while both longs are always written.
    if (this.sDay != null)
      encoder.writeString(this.sDay, 0); 
    encoder.writeLong(this.lLatestUpdatetime, 1);
    encoder.writeLong(this.lLastId, 2);
    encoder.endWrite();
  }
}
