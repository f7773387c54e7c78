/*
 * Token report response holding two integers, a type at tag 0 and a result at tag 1. Both are
 * always encoded and are read back in the same order with the false flag.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportTokenRsp extends JceStruct {
   static int cache_eCType;
   public int eCType = 0;
   public int iRet = 0;

   public ReportTokenRsp() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // Both ints are written even when they are 0, so the encoding always carries tags 0 and 1.
      encoder.writeInt(this.eCType, 0);
      encoder.writeInt(this.iRet, 1);
      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.eCType = decoder.readInt(this.eCType, 0, false);
      this.iRet = decoder.readInt(this.iRet, 1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public ReportTokenRsp(int eCType, int iRet) {
      this.eCType = eCType;
      this.iRet = iRet;
   }
}
