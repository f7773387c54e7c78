/*
 * Message wrapping a single name string at tag 0, written only when non-null and read back with
 * the same tag.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Tag extends JceStruct {
   public String name = "";

   public Tag() {
   }

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      // name defaults to an empty string, so only an explicit null leaves the encoding without tag
      // 0.
      if(this.name != null) {
         encoder.writeString(this.name, 0);
      }

      encoder.endWrite();
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      this.name = decoder.readString(0, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   public Tag(String name) {
      this.name = name;
   }
}
