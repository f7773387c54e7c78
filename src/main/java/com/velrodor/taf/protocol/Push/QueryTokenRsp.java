/*
 * Response pairing an integer code at tag 0 with an optional nested QueryTokenInfo at tag 1.
 * writeTo hands the nested record to writeStruct, and readFrom decodes it with a shared static
 * QueryTokenInfo as the template.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryTokenRsp extends JceStruct {
   /**
    * One instance shared by all QueryTokenRsp objects and passed to readStruct as the template for
    * tag 1.
    */
   static QueryTokenInfo cache_stInfo = new QueryTokenInfo();
   public int iCode = 0;
   public QueryTokenInfo stInfo = null;

   public QueryTokenRsp() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iCode, 0);
      // A null stInfo is skipped, so tag 1 is absent.
      if(this.stInfo != null) {
         encoder.writeStruct(this.stInfo, 1);
      }

      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iCode = decoder.readInt(this.iCode, 0, false);
      this.stInfo = decoder.readStruct(cache_stInfo, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public QueryTokenRsp(int iCode, QueryTokenInfo stInfo) {
      this.iCode = iCode;
      this.stInfo = stInfo;
   }
}
