/*
 * Response carrying an integer result at tag 0, always written by writeTo and read back with the
 * same tag by readFrom.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UnregisterTokenRsp extends JceStruct {
   public int iRet = 0;

   public UnregisterTokenRsp() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // An int has no null state, so tag 0 is present even when iRet is 0.
      encoder.writeInt(this.iRet, 0);
      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iRet = decoder.readInt(this.iRet, 0, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public UnregisterTokenRsp(int iRet) {
      this.iRet = iRet;
   }
}
