/*
 * Holds a point string and two nested structs, a CommonResult and a SignInfo, on tags 0 to 2.
 * Decoding fills the fields from a JceDecoder and passes the shared static prototypes to
 * readStruct for the nested types. Encoding writes the fields back under the same tags and in the
 * same order.
 */
package com.velrodor.taf.protocol.CRM;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class GetUserPointRsp
  extends JceStruct
{
  // Prototype instances the decoder uses to read the nested structs
  static CommonResult cache_result = new CommonResult();
  static SignInfo cache_signInfo = new SignInfo();
  public String point = "";
  public CommonResult result = null;
  public SignInfo signInfo = null;
  
  public GetUserPointRsp() {}
  
  public GetUserPointRsp(String point, CommonResult result, SignInfo signInfo)
  {
    this.point = point;
    this.result = result;
    this.signInfo = signInfo;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceDecoder decoder)
  {
    decoder.beginRead();
    this.point = decoder.readString(0, false);
    this.result = decoder.readStruct(cache_result, 1, false);
    this.signInfo = decoder.readStruct(cache_signInfo, 2, false);
    this._jce_double_precision_ = decoder.endRead();
  }
  
  @Override
  public void writeTo(JceEncoder encoder)
  {
    encoder.setDoublePrecision(this._jce_double_precision_);
    String str = this.point;
    if (str != null) {
      encoder.writeString(str, 0);
    }
    // Null fields are skipped rather than written, so a response built with a null result carries
    // no tag 1 at all. With all three fields null, only endWrite runs.
    CommonResult result = this.result;
    if (result != null) {
      encoder.writeStruct(result, 1);
    }
    SignInfo signInfo = this.signInfo;
    if (signInfo != null) {
      encoder.writeStruct(signInfo, 2);
    }
    encoder.endWrite();
  }
}
