/*
 * Read-report response with an error number at tag 0 and an optional error message at tag 1. The
 * number is always written and read with the flag true, while the message is written only when
 * non-null and read with false.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportReadMsgRsp extends JceStruct {
   public int iErrorNo = 0;
   public String sErrorMsg = "";

   public ReportReadMsgRsp() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.iErrorNo, 0);
      // sErrorMsg defaults to an empty string, so only an explicit null removes tag 1.
      if(this.sErrorMsg != null) {
         encoder.writeString(this.sErrorMsg, 1);
      }

      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.iErrorNo = decoder.readInt(this.iErrorNo, 0, true);
      this.sErrorMsg = decoder.readString(1, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public ReportReadMsgRsp(int iErrorNo, String sErrorMsg) {
      this.iErrorNo = iErrorNo;
      this.sErrorMsg = sErrorMsg;
   }
}
