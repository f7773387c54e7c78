/*
 * Pairs a string with an int as two required tags, 0 and 1, read in that order and written
 * unconditionally in the same order.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsIdNode extends JceStruct
{
  public String newsId;
  public int listId;

  public NewsIdNode()
  {
    this.newsId = "";

    this.listId = 0;
  }
  public NewsIdNode(String newsId, int listId) {
    this.newsId = newsId;
    this.listId = listId;
  }

  public void display(StringBuilder builder, int indent) {
  }

  public void readFrom(JceDecoder decoder) {
    decoder.beginRead();
    this.newsId = decoder.readString(0, true);
    this.listId = decoder.readInt(this.listId, 1, true);
    this._jce_double_precision_ = decoder.endRead();
  }

  public void writeTo(JceEncoder encoder) {
    encoder.setDoublePrecision(this._jce_double_precision_);
    // newsId goes to writeString with no null check; the no-argument constructor starts it
    // non-null.
    encoder.writeString(this.newsId, 0);
    encoder.writeInt(this.listId, 1);
    encoder.endWrite();
  }
}
