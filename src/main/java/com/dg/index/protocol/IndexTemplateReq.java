/*
 * Request envelope carrying a uid string, a business code and one IndexTemplate under tags 1 to 3.
 * writeTo nests the template with writeStruct only when stTemplate is set. A request built with
 * the default constructor therefore carries just the uid and business tags.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class IndexTemplateReq
  extends JceStruct
{
  static IndexTemplate cache_stTemplate;
  public String uid;
  public int business;
  public IndexTemplate stTemplate;
  
  static
  {
    // Shared template passed to readStruct for tag 3; readFrom assigns the decoder's result to
    // stTemplate.
    cache_stTemplate = new IndexTemplate();
  }
  
  public IndexTemplateReq()
  {
    this.uid = "";
    

    this.business = 0;
    

    this.stTemplate = null;
  }
  
  /**
   * The template is stored by reference, so later edits to it change what this request encodes.
   */
  public IndexTemplateReq(String uid, int business, IndexTemplate stTemplate)
  {
    this.uid = uid;
    this.business = business;
    this.stTemplate = stTemplate;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.uid = decoder.readString(1, false);
    this.business = decoder.readInt(this.business, 2, false);
    this.stTemplate = decoder.readStruct(cache_stTemplate, 3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.uid;
    if (str != null) {
      encoder.writeString(str, 1);
    }
    encoder.writeInt(this.business, 2);
    IndexTemplate template = this.stTemplate;
    if (template != null) {
      encoder.writeStruct(template, 3);
    }
    encoder.endWrite();
  }
}
