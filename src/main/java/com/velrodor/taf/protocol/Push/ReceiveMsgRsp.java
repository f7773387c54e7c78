/*
 * Response carrying only an integer result at tag 0, which writeTo always writes and readFrom
 * reads back with the same tag.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReceiveMsgRsp extends JceStruct {
   public int iRet = 0;

   public ReceiveMsgRsp() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iRet, 0);
      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // The current value, 0 in a fresh instance, is handed to readInt together with tag 0.
      this.iRet = decoder.readInt(this.iRet, 0, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public ReceiveMsgRsp(int iRet) {
      this.iRet = iRet;
   }
}
