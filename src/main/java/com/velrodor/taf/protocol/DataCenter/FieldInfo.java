/*
 * Describes one field as a tagged structure of four ints and three strings under tags 0 to 6.
 * writeTo emits every int unconditionally and each string only when it is non-null. readFrom reads
 * all seven tags as optional, in the same ascending order. The precision setting returned by
 * endRead is kept and handed to the encoder at the start of the next writeTo.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceDecoder;
import com.velrodor.taf.wup.jce.JceEncoder;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FieldInfo extends JceStruct {
   static int cache_type;
   public int index;
   public int type;
   public String name;
   public String alias;
   public String handler;
   public int size;
   public int enumType;

   @Override
   public void writeTo(JceEncoder encoder) {
      encoder.setDoublePrecision(this._jce_double_precision_);
      encoder.writeInt(this.index, 0);
      encoder.writeInt(this.type, 1);
      if(null != this.name) {
         encoder.writeString(this.name, 2);
      }

      if(null != this.alias) {
         encoder.writeString(this.alias, 3);
      }

      if(null != this.handler) {
         encoder.writeString(this.handler, 4);
      }

      encoder.writeInt(this.size, 5);
      encoder.writeInt(this.enumType, 6);
      // endWrite closes the structure after tag 6, so any new tag must be written before this
      // call.
      encoder.endWrite();
   }

   public FieldInfo(int index, int type, String name, String alias, String handler, int size, int enumType) {
      this.index = index;
      this.type = type;
      this.name = name;
      this.alias = alias;
      this.handler = handler;
      this.size = size;
      this.enumType = enumType;
   }

   public FieldInfo() {
      this.index = 0;
      this.type = 0;
      this.name = "";
      this.alias = "";
      this.handler = "";
      this.size = 0;
      this.enumType = 0;
   }

   @Override
   public void readFrom(JceDecoder decoder) {
      decoder.beginRead();
      // No tag here is required. Each int read is given the field's current value, 0 after the
      // no-arg constructor, as its first argument.
      this.index = decoder.readInt(this.index, 0, false);
      this.type = decoder.readInt(this.type, 1, false);
      this.name = decoder.readString(2, false);
      this.alias = decoder.readString(3, false);
      this.handler = decoder.readString(4, false);
      this.size = decoder.readInt(this.size, 5, false);
      this.enumType = decoder.readInt(this.enumType, 6, false);
      this._jce_double_precision_ = decoder.endRead();
   }

   @Override
   public void display(StringBuilder builder, int indent) {
   }
}
