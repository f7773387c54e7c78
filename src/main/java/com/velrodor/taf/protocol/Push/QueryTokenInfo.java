/*
 * Token record of three strings at tags 0, 1 and 2, used as a map value in QueryMultiTokenRsp and
 * as the nested struct in QueryTokenRsp. writeTo emits each non-null string in tag order, and
 * readFrom reads them back with the same tags, so the two methods must change together.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryTokenInfo extends JceStruct {
   public String sToken = "";
   public String sGuid = "";
   public String sXua = "";

   public QueryTokenInfo() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // Each string is written only when non-null, and the fields start as empty strings, so only
      // an explicit null drops a tag.
      if(this.sToken != null) {
         encoder.writeString(this.sToken, 0);
      }

      if(this.sGuid != null) {
         encoder.writeString(this.sGuid, 1);
      }

      if(this.sXua != null) {
         encoder.writeString(this.sXua, 2);
      }

      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.sToken = decoder.readString(0, false);
      this.sGuid = decoder.readString(1, false);
      this.sXua = decoder.readString(2, false);
      // The result of endRead is stored as the precision that the next writeTo hands to the
      // encoder.
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public QueryTokenInfo(String sToken, String sGuid, String sXua) {
      this.sToken = sToken;
      this.sGuid = sGuid;
      this.sXua = sXua;
   }
}
