/*
 * Request message carrying an integer type code at tag 0 and two strings at tags 1 and 2. The int
 * is always encoded, the strings only when non-null, and readFrom reads the same tags in the same
 * order.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class QueryTokenReq extends JceStruct {
   static int cache_eCType;
   public int eCType = 0;
   public String sAppId = "";
   public String sGuid = "";

   public QueryTokenReq() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // A primitive int has no null state, so tag 0 is written even when it holds the default 0.
      encoder.writeInt(this.eCType, 0);
      if(this.sAppId != null) {
         encoder.writeString(this.sAppId, 1);
      }

      if(this.sGuid != null) {
         encoder.writeString(this.sGuid, 2);
      }

      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.eCType = decoder.readInt(this.eCType, 0, false);
      this.sAppId = decoder.readString(1, false);
      this.sGuid = decoder.readString(2, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   /**
    * Stores the arguments as given; a null string here makes writeTo omit tag 1 or tag 2.
    */
   public QueryTokenReq(int eCType, String sAppId, String sGuid) {
      this.eCType = eCType;
      this.sAppId = sAppId;
      this.sGuid = sGuid;
   }
}
