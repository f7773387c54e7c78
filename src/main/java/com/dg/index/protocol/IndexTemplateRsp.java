/*
 * Response carrying an int result code, a template id and an error message under tags 1 to 3. Both
 * ints are always written and errorMsg only when non-null, and readFrom reads the three tags back
 * in the same order.
 */
package com.dg.index.protocol;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;

public final class IndexTemplateRsp
  extends JceStruct
{
  public int ret;
  public int templateId;
  public String errorMsg;
  
  /**
   * Defaults give ret and templateId the value 0 and errorMsg an empty string, so an untouched
   * instance writes all three tags.
   */
  public IndexTemplateRsp()
  {
    this.ret = 0;
    

    this.templateId = 0;
    

    this.errorMsg = "";
  }
  
  public IndexTemplateRsp(int ret, int templateId, String errorMsg)
  {
    this.ret = ret;
    this.templateId = templateId;
    this.errorMsg = errorMsg;
  }
  
  @Override
  public void display(StringBuilder builder, int i) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.ret = decoder.readInt(this.ret, 1, false);
    this.templateId = decoder.readInt(this.templateId, 2, false);
    this.errorMsg = decoder.readString(3, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    encoder.writeInt(this.ret, 1);
    encoder.writeInt(this.templateId, 2);
    String str = this.errorMsg;
    if (str != null) {
      encoder.writeString(str, 3);
    }
    encoder.endWrite();
  }
}
