/*
 * Request listing string identifiers at tag 0, a string at tag 1 and an integer message id at tag
 * 2. The array and the string are written only when non-null, while the int is always written.
 * readFrom decodes the array with a static one-element array as its template.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReceiveMsgReq extends JceStruct {
   static String[] cache_vGuids;
   public String[] vGuids = null;
   public String sAppid = "";
   public int iMsgId = 0;

   public ReceiveMsgReq() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      if(this.vGuids != null) {
         encoder.writeArray(this.vGuids, 0);
      }

      if(this.sAppid != null) {
         encoder.writeString(this.sAppid, 1);
      }

      encoder.writeInt(this.iMsgId, 2);
      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.vGuids = decoder.readArray(cache_vGuids, 0, false);
      this.sAppid = decoder.readString(1, false);
      this.iMsgId = decoder.readInt(this.iMsgId, 2, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      // A one-element array holding a single String gives readArray a sample element.
      cache_vGuids = new String[1];
      cache_vGuids[0] = "";
   }

   /**
    * Keeps the caller's array reference, so later changes to that array show up in the next
    * writeTo.
    */
   public ReceiveMsgReq(String[] vGuids, String sAppid, int iMsgId) {
      this.vGuids = vGuids;
      this.sAppid = sAppid;
      this.iMsgId = iMsgId;
   }
}
